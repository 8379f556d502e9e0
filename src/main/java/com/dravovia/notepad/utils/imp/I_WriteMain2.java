/*
 * Main-screen callback contract covering account card display and removal, navigation to other
 * pages, page refresh, creation and deletion by layer id, and an editing-mode query.
 */
package com.dravovia.notepad.utils.imp;

import java.util.List;
import java.util.Map;

import unnamed.AccountRecord;

/**
 * Cards arrive as records keyed by Long id together with a count, and are removed by a list of
 * ids.
 */
public interface I_WriteMain2 {
    //** 主界面接受账户信息回显
    void addPrint(Map<Long, AccountRecord> mapID, int number);

    //** 通知关闭
    void closePrint();

    //** 移除卡片、更新数据
    void removePrint(List<Long> listID, int number);

    //** 跳转至记录页
    void toWork();

    //** 跳转至关联账本
    void toRelatedLedger();

    //** 跳转至设置页
    void toSetting();

    //** 跳转至回收站
    void loadRecycler();

    //** 刷新页面
    void refreshPage(long layerID);

    //** 新建页面
    void newPage();

    //** 是否在编辑模式
    boolean isExit();

    //** 删除页面
    void deletePage(long layerID);
}
