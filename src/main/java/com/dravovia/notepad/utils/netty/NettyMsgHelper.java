package com.dravovia.notepad.utils.netty;

import com.dravovia.notepad.entity.E_SocketMsg;
import com.dravovia.notepad.utils.JsonEntity;

import unnamed.AppState;

public class NettyMsgHelper {

    //登录消息
    public static String connect() {
        E_SocketMsg msg = new E_SocketMsg();
        msg.setSendId(AppState.getUserData().getUserId());
        msg.setCode(100);
        msg.setMsg("登录");
        return JsonEntity.toNettyJson(msg);
    }

    //发送消息
    public static String msg(int acceptId, String msg) {
        E_SocketMsg msg1 = new E_SocketMsg();
        msg1.setSendId(AppState.getUserData().getUserId());
        msg1.setAcceptId(acceptId);
        msg1.setCode(102);
        msg1.setMsg(msg);
        return JsonEntity.toNettyJson(msg1);
    }

}
