package backend;

import static backend.BackendServer.ROUTES;
import static backend.BackendServer.settings;

import java.util.Collections;

/** The app's API paths, by area; each area keeps its own state. */
final class Api {

    static void registerAll() {
        ROUTES.put("/api/contactUs/getContact", (body, id) ->
                Collections.singletonMap("telephone", settings.get("contactPhone").getAsString()));
    }
}
