/*
 * Runs SouSuoActivity under Robolectric against the backend that TestSupport starts, with items
 * published through DataTabTest and each test signed in under its own phone number. The helpers
 * open the screen once the hot words are shown, type a query and press search, and read the
 * history, which the activity keeps in MyApplication.spImp as a JSON array of strings. The tests
 * check paging, the order and length of history, and which of the result, hot-word and empty views
 * is shown.
 */
package com.valtaren.jishu.UI;

import static com.valtaren.jishu.UI.DataTabTest.row;
import static com.valtaren.jishu.UI.DataTabTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valtaren.jishu.MyApplication;
import com.valtaren.jishu.R;
import com.valtaren.jishu.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The search screen: hot words, history kept in SpImp, paged results, the empty-result view, an empty query refused. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Blocks until the hot-word adapter holds exactly four items, so each test starts after the
     * hot-word reply has been shown; the InterruptedException becomes an AssertionError so callers
     * need not declare it.
     */
    private static SouSuoActivity open() {
        SouSuoActivity search = Robolectric.buildActivity(SouSuoActivity.class).setup().get();
        RecyclerView hot = search.findViewById(R.id.rv_recisousuo);
        try {
            TestSupport.waitUntil(() -> hot.getAdapter().getItemCount() == 4);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return search;
    }

    private static void search(SouSuoActivity search, String text) {
        ((EditText) search.findViewById(R.id.et_edittext)).setText(text);
        search.findViewById(R.id.tv_sousuo).performClick();
        // Idling runs the work the click posted before the caller asserts; backend replies can
        // still arrive later, which is why results are awaited with waitUntil.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> history() {
        String stored = MyApplication.spImp.getGoodhot();
        // An empty stored string means no history and is not parsed; the fixed-size list from
        // Arrays.asList still equals an ArrayList with the same elements in the same order.
        return stored.isEmpty() ? new ArrayList<>() : Arrays.asList(new Gson().fromJson(stored, String[].class));
    }

    @Test
    public void hotWordSearchesPagedResultsAndAResultOpensTheDetail() throws Exception {
        TestSupport.startBackend();
        String id = TestSupport.signIn("13800050101");
        // This title lacks the hot word, so only the twelve 人口普查 items match.
        DataTabTest.publish(id, "气象观测", "");
        for (int i = 1; i <= 12; i++) {
            DataTabTest.publish(id, "人口普查" + i, "");
        }
        SouSuoActivity search = open();
        RecyclerView results = search.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = search.findViewById(R.id.easylayout);

        // The first hot word both fills the query box with 人口 and starts the search; ten of the
        // twelve matches fill the first page.
        row(search.findViewById(R.id.rv_recisousuo), 0).findViewById(R.id.tv_goodhot).performClick();
        TestSupport.waitUntil(() -> results.getAdapter().getItemCount() == 10);
        assertEquals("人口", ((EditText) search.findViewById(R.id.et_edittext)).getText().toString());
        assertEquals(View.VISIBLE, refresh.getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.ll_goodhot).getVisibility());
        settle();
        refresh.autoLoadMore();
        settle();
        TestSupport.waitUntil(() -> results.getAdapter().getItemCount() == 12);
        settle();
        // A third load finds nothing more: the screen says so with a toast and the count stays at
        // twelve.
        refresh.autoLoadMore();
        settle();
        TestSupport.waitUntil(() -> "已加载全部数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, results.getAdapter().getItemCount());

        // The last published item comes first, so results are newest first.
        row(results, 0).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(ShuJuXiangQingActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("人口普查12", detail.getStringExtra("title"));
    }

    @Test
    public void historyIsNewestFirstWithoutDuplicatesAtMostTwentyAndCanBeDeletedOrCleared() throws Exception {
        TestSupport.startBackend();
        TestSupport.signIn("13800050102");
        // Seeded newest first: 词1 at index 0, 词20 at index 19, already the limit of twenty.
        List<String> twenty = new ArrayList<>();
        for (int i = 1; i <= 20; i++) {
            twenty.add("词" + i);
        }
        MyApplication.spImp.setGoodhot(new Gson().toJson(twenty));
        SouSuoActivity search = open();
        RecyclerView list = search.findViewById(R.id.rv_lishijilu);
        assertEquals(20, list.getAdapter().getItemCount());

        // Once trimmed this matches 词5, so the stored list keeps its order and size instead of
        // gaining a duplicate.
        search(search, " 词5 ");
        assertEquals(twenty, history());
        // A new word goes to index 0 and 词20 drops off, leaving 词19 last.
        search(search, "交通");
        assertEquals(20, history().size());
        assertEquals("交通", history().get(0));
        assertEquals("词19", history().get(19));
        assertEquals(20, list.getAdapter().getItemCount());

        // Row 1 holds 词1 after 交通 was added; deleting it moves 词2 into index 1.
        row(list, 1).findViewById(R.id.tv_delete).performClick();
        assertEquals(19, history().size());
        assertEquals("词2", history().get(1));
        // Tapping a history row only fills the query box; the history keeps nineteen entries.
        row(list, 1).performClick();
        assertEquals("词2", ((EditText) search.findViewById(R.id.et_edittext)).getText().toString());
        assertEquals(19, history().size());

        search.findViewById(R.id.tv_clear).performClick();
        assertEquals("", MyApplication.spImp.getGoodhot());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyQueryIsRefusedAndNoMatchShowsTheEmptyView() throws Exception {
        TestSupport.startBackend();
        String id = TestSupport.signIn("13800050103");
        DataTabTest.publish(id, "人口普查", "");
        SouSuoActivity search = open();

        // Spaces alone count as empty: refused with a toast, not saved, the empty view still
        // hidden.
        search(search, "   ");
        assertEquals("请填写搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals("", MyApplication.spImp.getGoodhot());
        assertEquals(View.GONE, search.findViewById(R.id.ll_null).getVisibility());

        search(search, "卫星");
        View empty = search.findViewById(R.id.ll_null);
        TestSupport.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.easylayout).getVisibility());
        assertEquals("已加载全部数据", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void aRefreshThatFindsNothingLeavesNoResultShown() throws Exception {
        TestSupport.startBackend();
        DataTabTest.publish(TestSupport.signIn("13800050104"), "人口普查", "");
        SouSuoActivity search = open();
        RecyclerView results = search.findViewById(R.id.recyclerView);
        search(search, "人口");
        // Waiting on laid-out child views makes sure the one row is on screen before the refresh
        // that should remove it.
        TestSupport.waitUntil(() -> results.getChildCount() == 1);

        ((EditText) search.findViewById(R.id.et_edittext)).setText("卫星");
        TestSupport.emptyRefreshLeavesNoRow(search.findViewById(R.id.easylayout), results);
    }
}
