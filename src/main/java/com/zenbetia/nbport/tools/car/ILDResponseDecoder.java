/*
 * Splits the stream into frames bounded by 0x6D markers and unescapes each frame. It then turns
 * each one into an ILD20 object and writes it out. The buffer and flag are fields, so a frame that
 * is split across several reads keeps building from one decode call to the next.
 */
package com.zenbetia.nbport.tools.car;

import java.util.ArrayList;
import java.util.List;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

public class ILDResponseDecoder implements ProtocolDecoder {
	
	//指令标志
	private static final byte F_PREFIX = 0x6D;
	private static final byte F_ESCAPE = 0x6C;
	
	IoBuffer buf = IoBuffer.allocate(128).setAutoExpand(true);
	
	/**
	 * 0 means a start marker is still expected; 1 means the bytes read are part of a frame.
	 */
	int flag = 0 ;
	
	/**
	 * 
	 * 该方法将会在数据接收时被调用，消息将会被组装进缓存直到完整时
	 */
	public void decode(IoSession session, IoBuffer in, ProtocolDecoderOutput output)
			throws Exception {
		try {
			while (in.hasRemaining()) {
				byte b = in.get();
				if (b == F_PREFIX) {
					buf.put(b);
					// The first marker opens the frame; the next marker closes it and is kept in
					// the buffer.
					if (flag == 0) {
						flag = 1;
						continue;
					}
					buf.flip();
					byte[] bytes = new byte[buf.limit()];
					buf.get(bytes);
					ILD20 response = new ILD20(escape(bytes));
	
					System.out.println(response.getVehicleSim());// 打印接收到的消息
	
					output.write(response);
					flag = 0;
					buf = IoBuffer.allocate(128).setAutoExpand(true);
				} else {
					// Bytes that arrive while no frame is open are dropped.
					if (b != F_PREFIX && flag == 1) {
						buf.put(b);
					}
				}
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
			// On a parse error, the partial frame is discarded and framing restarts at the next
			// marker.
			flag = 0;
			buf.clear();
			buf = IoBuffer.allocate(128).setAutoExpand(true);
		}
	}
	
	/**
	 * 关闭连接时被调用，当IoSession关闭一些资源需要注销时，应该实现该方法
	 * ,可以认为他是对decode方法的补充，不影响decode方法的本职工作，
	 * 只是增加了对decoder对象的资源释放
	 */
	@Override
	public void dispose(IoSession session) throws Exception {

	}
	
	/**
	 * 完成解码
	 * 该方法将会在数据接收后被调用，它是TCP连接关闭时唯一被调用的方法。 
	 * 实现该方法 ，是因为有的应该在数据接收完成后要释放资源，所以，TCP连接关闭时，就有了finishDecode被调用释放资源的工作机会
	 */
	@Override
	public void finishDecode(IoSession session, ProtocolDecoderOutput output)
			throws Exception {
	}
	
	protected void debugHex(byte[] bb){
		System.out.println();
		for (int i = 0; i < bb.length; i++) {
			System.out.print(ByteUtil.toHex(bb[i]) + " ");
		}
		System.out.println();
	}
	
	
	/**
	 * Keeps the first and last bytes (the markers) as they are. Inside, 6C 01 becomes 6D and 6C 00
	 * becomes 6C, and any other byte after 6C is kept. For example, 6D 01 6C 01 02 6D becomes 6D
	 * 01 6D 02 6D.
	 */
	public byte[] escape(byte[] data){
		List<Byte> templist = new ArrayList<Byte>();
		templist.add(data[0]);
		for (int i = 1; i < data.length - 1; i++) {
			if(data[i] == F_ESCAPE){
				if(data[i+1] == 0x01){
					templist.add(F_PREFIX);
					i++;
				}else if(data[i+1] == 0x00){
					templist.add(F_ESCAPE);
					i++;
				}else{
					templist.add(data[i]);
				}
			}else{
				templist.add(data[i]);
			}
		}
		templist.add(data[data.length-1]);
	
		return ArrayUtil.toArray(templist);
	}
}
