/*
 * Stand-in for MobTech SMSSDK's EventHandler (sign-in services, not served by any registry): told
 * the result of each SMSSDK call, on a background thread.
 */
package cn.smssdk;

public class EventHandler {

    /** result 为 SMSSDK.RESULT_COMPLETE 或 RESULT_ERROR；出错时 data 是 Throwable */
    public void afterEvent(int event, int result, Object data) {
    }
}
