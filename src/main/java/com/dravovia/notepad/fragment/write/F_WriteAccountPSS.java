/*
 * Fragment that inflates the f_write_account_pss layout and exposes one account list, which
 * F_WriteAccountPSS_ViewBinding fills. It also implements the write-account holder callbacks.
 */
package com.dravovia.notepad.fragment.write;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.utils.imp.I_WriteAccountHolder;

import unnamed.BaseFragment;

public class F_WriteAccountPSS extends BaseFragment implements I_WriteAccountHolder {


    /**
     * Must stay non-private, because the binding class assigns it directly.
     */
    @BindView(R.id.f_write_account_pss_recycler_account)
    public RecyclerView recycler_content;

    @Override
    public int getLayoutId() {
        return R.layout.f_write_account_pss;
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return false;
    }

    @Override
    public void initView() {
    }

    @Override
    public void showAdapter(long position) {
    }

    @Override
    public void dataWriteSucceed() {
    }
}
