package com.dravovia.notepad.entity;

//认证数据整合，一般发送一个，拆分后发的交给朋友，
public class E_Verify3 {
	/**
	 * Three separate E_Verify slots. None is created here, so each may be null.
	 */
	public E_Verify e1;//拆分整合数据的上面
	public E_Verify e2;//拆分整合数据的下面
	public E_Verify e3;//分割数据的分割不同
}
