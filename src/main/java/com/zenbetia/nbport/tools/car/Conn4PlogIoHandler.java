/*
 * Receives each decoded ILD20 frame and hands it to a ProtocolStorage built over the shared
 * workspace and logger. Storage failures are swallowed so the session keeps reading, and
 * exceptions are only printed.
 */
package com.zenbetia.nbport.tools.car;

import com.zenbetia.datasource.IWorkspace;

import java.util.logging.Logger;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;

public class Conn4PlogIoHandler extends IoHandlerAdapter {
	
	private IWorkspace workspace = null;
	private ProtocolStorage storage = null;
	public Conn4PlogIoHandler(IWorkspace workspace, Logger logger){
		this.workspace = workspace;
		storage = new ProtocolStorage(workspace,logger);
	}
	
	/**
	 * 当检测或处理过程中发生异常时被调用
	 *         输入参数：
	 *         session  引发事件的信道
	 *         cause    事件携带的异常错误
	 *
	 */
	@Override
	public void exceptionCaught(IoSession session, Throwable cause) {
		System.out.println(cause.getMessage());
	}

	/**
	 * 当对象被解码成功后被调用，或者当一个消息被对端已发送时被调用
	 * 输入参数：
     *         session 引发事件的信道
     *         message 事件携带的消息对象
     *
	 */
	@Override
	public void messageReceived(IoSession session, Object message)
			throws Exception {
		 // The codec in this chain only emits ILD20 objects, so this cast holds.
		 ILD20 response = (ILD20) message;
	     try {
			this.storage.persistence(response);
		} catch (Throwable e) {
			// 入库失败时忽略该条消息
		}
	}
	
	@Override  
	public void sessionClosed(IoSession session) throws Exception {  
		System.out.println("connection closed !!!");		
	} 

}
