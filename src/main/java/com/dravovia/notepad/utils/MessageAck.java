/*
 * Walks the user's pending unacknowledged messages and shows a confirm dialog for one message at a
 * time. Confirming applies the message to the local page store (code 1005 goes to endPage, 1008 to
 * newPage), removes it from the pending map and moves on to the next one. Declining only removes
 * it. getInstance hands out one shared instance, and both page paths broadcast a REFRESH_ACTIVITY
 * intent to the current activity.
 */
package com.dravovia.notepad.utils;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.entity.E_Message;
import com.dravovia.notepad.entity.E_PageData;
import com.dravovia.notepad.utils.sqlite.dao.D_Page;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Page;
import com.dravovia.notepad.view.DialogHint;

import java.util.Set;

import unnamed.AppState;

public class MessageAck {

    private static MessageAck messageAck;

    private DialogHint dialogHint;

    private long showTime;

    public void show() {

        // A call less than 200 ms after the previous one is ignored, and this includes the re-call
        // made after a confirm.
        if (System.currentTimeMillis() - showTime < 200) return;
        showTime = System.currentTimeMillis();

        if (AppState.getUserData().getMessageNoAckMap().size() == 0) return;
        Set<Long> messageIds = AppState.getUserData().getMessageNoAckMap().keySet();
        for (Long messageId : messageIds) {
            // Only one dialog is open at a time; while one is visible, the other messages wait for
            // a later call.
            if (dialogHint != null && dialogHint.isShow()) return;

            E_Message message = AppState.getUserData().getMessageNoAckMap().get(messageId);

            String messageTitle = "";
            String messageContent = "";
            // Codes other than 1005 and 1008 leave the title and content empty; on confirm they
            // apply nothing but are still removed.
            switch (message.getCode()) {

                case 1005:
                    messageTitle = "完结车次";
                    messageContent = "手机完结车次确认";
                    break;
                case 1008:
                    messageTitle = "新建车次";
                    messageContent = "手机新建车次确认";
                    break;
            }

            dialogHint = new DialogHint(messageTitle, messageContent, message);
            dialogHint.setOnSelectListener(new DialogHint.OnSelectListener<E_Message>() {
                @Override
                public void onSelect(boolean confirm, E_Message message) {

                    if (confirm) {
                        boolean ack = true;
                        try {

                            switch (message.getCode()) {

                                case 1005:
                                    endPage(message);
                                    break;
                                case 1008:
                                    newPage(message);
                                    break;
                            }

                            // Reached only if the page update did not throw, so a failed message
                            // stays pending for a later show().
                            AppState.getUserData().getMessageNoAckMap().remove(message.getMessageId());

                        } catch (Exception e) {
                            Logs.e(e.toString());
                            // A failure keeps the message and ends the chain; the next message
                            // appears only on a later show() call.
                            ack = false;
                        }

                        if (ack) {

                            show();
                        }
                    } else {

                        // Declining drops the message without applying it and does not open the
                        // next one.
                        AppState.getUserData().getMessageNoAckMap().remove(message.getMessageId());
                    }
                }
            });

            // Each call handles only the first message in the key set's iteration order.
            break;
        }
    }

    /**
     * Created lazily and synchronized, so concurrent first calls share one instance.
     */
    public static synchronized MessageAck getInstance() {

        if (messageAck == null) {

            messageAck = new MessageAck();
        }

        return messageAck;
    }

    private void newPage(E_Message message) {

        E_PageData page = new Gson().fromJson(message.getContent(), new TypeToken<E_PageData>() {
        }.getType());
        SqlE_Page lastPage = D_Page.selectLastPage(page.getBook_id());
        // The new page goes after the book's current last page; for example, last page number 7
        // gives 8.
        page.setPage_number(lastPage.getPage_number() + 1);
        page.setCreate_time(PublicTools.getDateTime());
        try {

            D_Page.insert(page);

            AppState.reloadPageList = 1;

            Intent intent = new Intent();
            intent.setAction("REFRESH_ACTIVITY");
            intent.putExtra("type", "refreshData");
            Activity activity = PublicTools.getActivity();
            if (activity != null) {

                activity.sendBroadcast(intent);
            }

        } catch (Exception e) {

            // Wrapped so that the dialog listener's catch treats it as a failed acknowledgement.
            throw new RuntimeException(e);
        }
    }

    private static String sqlLiteral(Object value) {

        // Quotes a value for SQL text by doubling single quotes, so it's becomes 'it''s'; a null
        // value becomes 'null' in quotes.
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    private void endPage(E_Message message) {

        SqlE_Page sqlE_page = new Gson().fromJson(message.getContent(), SqlE_Page.class);

        // Builds a SET fragment that begins with a comma, for example
        // ,profit='5',pattern='a',verify='1', with each value quoted by sqlLiteral.
        String setSql = ",profit=" + sqlLiteral(sqlE_page.getProfit()) + ",pattern=" + sqlLiteral(sqlE_page.getPattern()) + ",verify=" + sqlLiteral(sqlE_page.getVerify());

        try {
            D_Page.updateEndPage(sqlE_page.getId(), setSql);

        } catch (Exception e) {

            throw new RuntimeException(e);
        }

        // 设置刷新
        AppState.getPageRefreshs().getPage(sqlE_page.getId()).setWriteRefresh(false);
        Intent intent = new Intent();
        intent.setAction("REFRESH_ACTIVITY");
        intent.putExtra("type", "refreshData");
        Activity activity = PublicTools.getActivity();
        // The broadcast is skipped when no current activity is available.
        if(activity != null){

            activity.sendBroadcast(intent);
        }
    }
}
