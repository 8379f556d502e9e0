package com.dravovia.notepad.utils.netty;

import com.dravovia.notepad.utils.Logs;

public class SocketThread extends Thread{
    public SocketThread init(){
        NettyClient.init();
        Logs.d("聊天线程init");
        return this;
    }

    @Override
    public void run() {
        super.run();
        Logs.d("聊天线程run");
        try {
            NettyClient.connect(null);
            Logs.d("ssss", "run: 线程执行完毕");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
