/*
 * Plugs the decoder into a codec filter. getDecoder returns the same stateful decoder for every
 * session, and the encoder is null, so the filter is used only for receiving.
 */
package com.zenbetia.nbport.tools.car;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;

public class ILD20CodecFactory implements ProtocolCodecFactory {

	private ProtocolDecoder decoder;

	public ILD20CodecFactory() {
		decoder = new ILDResponseDecoder();
	}

	

	@Override
	public ProtocolDecoder getDecoder(IoSession ioSession) throws Exception {
		return decoder;
	}

	@Override
	public ProtocolEncoder getEncoder(IoSession ioSession) throws Exception {
		return null;
	}

}
