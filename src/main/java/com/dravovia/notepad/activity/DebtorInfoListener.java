/*
 * Handles the HTTP reply for a debtor's profile and fills the A_Debtor header with it. On a 200
 * reply with at least one record, the first record's avatar is loaded into img_photo as a circle.
 * If its nickname is present, tv_phone is set to the nickname followed by the debt's phone in
 * parentheses. Any other reply leaves the screen unchanged.
 */
package com.dravovia.notepad.activity;

import com.bumptech.glide.Glide;
import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_DebtorInfo;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.PublicTools;

import java.net.HttpURLConnection;
import java.util.List;

public class DebtorInfoListener implements HttpRequest2.OnHttpResultListener<List<E_DebtorInfo>> {
    public DebtorInfoListener(A_Debtor debtor) {
        this.debtor = debtor;
    }
    @Override
    public void onReturn(E_BaseResult2<List<E_DebtorInfo>> result) {
        // Any code other than 200 ends here with no UI change, so the header keeps whatever it
        // showed before.
        if (result.getCode() != HttpURLConnection.HTTP_OK) {
            return;
        }
        // A null or empty data list also returns early, which guards the get(0) below.
        if (result.getData() == null || result.getData().size() == 0) {
            return;
        }
        // Only the first record is used; any further records in the list are ignored.
        E_DebtorInfo info = result.getData().get(0);
        // Glide.with on the activity ties the load to its lifecycle. The same icon serves as
        // placeholder and error image, so a missing avatar looks like a still-loading one.
        Glide.with(debtor)
                .load(info.getAvatar())
                .placeholder(R.mipmap.ic_photo_man_true)
                .error(R.mipmap.ic_photo_man_true)
                .circleCrop()
                .into(debtor.img_photo);

        // With no nickname, tv_phone is not touched, and the phone is not shown here even if the
        // debt has one.
        if (!PublicTools.isNull(info.getNickName())) {
            /**
             * 显示债务人的昵称和电话号码
             */
            StringBuilder sb_phone = new StringBuilder();
            sb_phone.append(info.getNickName()).append(" ");
            // The phone comes from the activity's debt object, not from the reply. For nickname
            // "abc" and phone "123" the text is "abc (123)"; with no phone it is "abc ()".
            if (!PublicTools.isNull(debtor.debt.getPhone())) {
                sb_phone.append("(").append(debtor.debt.getPhone()).append(")");
            } else {
                sb_phone.append("()");
            }
            debtor.tv_phone.setText(sb_phone.toString());
        }
    }

    public final A_Debtor debtor;
}
