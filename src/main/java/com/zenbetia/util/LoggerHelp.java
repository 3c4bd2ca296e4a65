package com.zenbetia.util;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.FileHandler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * java.util.logging loggers that write to a file, one logger per file. A \ in the path is read as
 * a separator and missing folders are created. A file that cannot be opened gives a logger without
 * it, which writes to the console, so callers never hold a null logger.
 */
public class LoggerHelp {

	private static final Map<String, Logger> loggers = new HashMap<String, Logger>();

	public static synchronized Logger getLogger(String filePath) throws IOException {
		String path = filePath.replace('\\', '/');
		Logger logger = loggers.get(path);
		if (logger == null) {
			File parent = new File(path).getAbsoluteFile().getParentFile();
			if (parent != null) {
				parent.mkdirs();
			}
			logger = Logger.getLogger(path);
			try {
				FileHandler handler = new FileHandler(path, true);
				handler.setEncoding("UTF-8");
				handler.setFormatter(new SimpleFormatter());
				logger.addHandler(handler);
				loggers.put(path, logger);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return logger;
	}

	/** The logger of today's debug file, logs/debugs_yyyy-MM-dd.log. */
	public static Logger getToDayFileForDebugs() {
		String path = String.format("logs/debugs_%s.log", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		try {
			return getLogger(path);
		} catch (IOException e) {
			e.printStackTrace();
			return Logger.getLogger(path);
		}
	}
}
