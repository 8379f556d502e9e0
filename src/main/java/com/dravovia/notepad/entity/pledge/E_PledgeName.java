package com.dravovia.notepad.entity.pledge;

/**
 * 质押名称 (E_UserData.pledgeNames 的元素). Nothing reads or writes its content; the list is only
 * cleared on logout.
 */
public class E_PledgeName {
}
