package com.dravovia.notepad.utils.netty;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.entity.E_SocketMsg;
import com.dravovia.notepad.utils.Logs;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

public class NettyHandler extends ChannelInboundHandlerAdapter {

    private String TAG = "ssss"+"MyNettyHandler";

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        ctx.writeAndFlush("");

    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
        System.out.println("ssss" + "与聊天服务器断了");
        offLine(ctx);
    }


    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws UnsupportedEncodingException {
        ByteBuf b = (ByteBuf) msg;
        byte[] temp = new byte[b.readableBytes()];
        b.readBytes(temp);
        b.release();

        String body = new String(temp, "UTF-8"); //读取到服务端的数据

        if (body.startsWith("{")) {
            Log.d("ssss", "收到服务器消息: " + body);
            try {
                Type type = new TypeToken<E_SocketMsg>() {
                }.getType();
                E_SocketMsg e_socketMsg = new Gson().fromJson(body, type);

                Logs.d(TAG, "channelRead: " + e_socketMsg.getSendId() + " :" + e_socketMsg.getMsg());
                return;
            } catch (Exception e) {
                Logs.e("ssss", e.toString());
            }
        } else {
            Log.d(TAG, "channelRead: " + body);
            return;
        }
    }

    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) throws Exception {
        super.channelReadComplete(ctx);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        super.exceptionCaught(ctx, cause);
        cause.printStackTrace();
        System.out.println("ssss" + "通道异常");
        offLine(ctx);
    }


    /**
     * 空闲事件：读超时则下线重连，读写都空闲时发送心跳包
     */

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        super.userEventTriggered(ctx, evt);
        if (IdleStateEvent.class.isAssignableFrom(evt.getClass())) {
            IdleStateEvent event = (IdleStateEvent) evt;
            if (event.state() == IdleState.READER_IDLE) {
                Log.e(TAG, "userEventTriggered: 连接断开");
                offLine(ctx);
            } else if (event.state() == IdleState.WRITER_IDLE) {

            } else if (event.state() == IdleState.ALL_IDLE) {
                ctx.channel().writeAndFlush("ping" + "\r\n");
            }
        }
    }

    /**
     * 下线
     */
    private void offLine(ChannelHandlerContext ctx) {
        ctx.channel().close();
        ctx.close();
        ctx.disconnect();
        Log.d(TAG, "offLine: 掉线");
        try {
            NettyClient.connect(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
