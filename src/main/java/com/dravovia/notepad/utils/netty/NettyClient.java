package com.dravovia.notepad.utils.netty;

import android.util.Log;

import com.dravovia.notepad.entity.E_SocketMsg;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.JsonEntity;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LineBasedFrameDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.CharsetUtil;

import java.util.concurrent.TimeUnit;

import unnamed.AppState;

public class NettyClient {

    private static String TAG = "ssss";

    private static EventLoopGroup group;
    private static Bootstrap bootstrap;
    private static volatile Channel channe;

    public static void init() {
        if (group == null || bootstrap == null) {
            group = new NioEventLoopGroup(1);
            bootstrap = new Bootstrap().group(group).channel(NioSocketChannel.class)
                    .handler(new ChannelInitializer<SocketChannel>() {
                        @Override
                        public void initChannel(SocketChannel socketChannel) {
                            socketChannel.pipeline().addLast("encoder", new StringEncoder(CharsetUtil.UTF_8));//编码
                            socketChannel.pipeline().addLast(new LineBasedFrameDecoder(Integer.MAX_VALUE));// 按行拆分收到的数据
                            socketChannel.pipeline().addLast("ping", new IdleStateHandler(0, 0, 15));
                            socketChannel.pipeline().addLast(new NettyHandler());
                        }
                    });
        }
    }

    public static void connect(E_SocketMsg socketMsg) throws Exception {
        ChannelFuture channelFuture;
        synchronized (NettyClient.class) {
            if (channe != null && channe.isActive()) {
                if (socketMsg != null) {
                    channe.writeAndFlush(JsonEntity.toJson(socketMsg) + "\r\n");
                }
                return;
            }
            channelFuture = bootstrap.connect("203.0.113.2", HttpUrl.socketPort);
            channelFuture.addListener(new ChannelFutureListener() {
                @Override
                public void operationComplete(final ChannelFuture future) {
                    if (!future.isSuccess()) {
                        Log.d(TAG, "operationComplete: 掉线了");
                        future.channel().eventLoop().schedule(() -> {
                            Log.d(TAG, "operationComplete: 重连服务端");
                            new Thread(() -> {
                                try {
                                    connect(null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }).start();
                        }, 3000, TimeUnit.MILLISECONDS);
                    } else {
                        Log.d(TAG, "operationComplete: 服务端连接成功");
                    }
                }
            });
            channelFuture.await();
            if (!channelFuture.isSuccess()) {
                return;
            }

            channe = channelFuture.channel();
            channe.writeAndFlush(NettyMsgHelper.connect() + "\r\n");//登录
            if (socketMsg != null) {
                channe.writeAndFlush(JsonEntity.toJson(socketMsg) + "\r\n");
            }
        }
        channelFuture.channel().closeFuture().sync();
    }

    public static void send(int acceptId, String msg) {
        if (channe == null || !channe.isActive()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        E_SocketMsg e_socketMsg = new E_SocketMsg();
                        e_socketMsg.setAcceptId(acceptId);
                        e_socketMsg.setSendId(AppState.getUserData().getUserId());
                        e_socketMsg.setMsg(msg);
                        e_socketMsg.setCode(102);
                        connect(e_socketMsg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else {
            channe.writeAndFlush(NettyMsgHelper.msg(acceptId, msg) + "\r\n");
        }
    }

    public static void close() {
        if (channe != null) {
            channe.close();
        }
    }
}
