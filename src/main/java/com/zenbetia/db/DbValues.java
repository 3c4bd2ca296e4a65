package com.zenbetia.db;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.zenbetia.exception.EcityException;

/**
 * Value conversions shared by rows and records: a column's value as read, as text and as
 * numbers, and a value converted by a column's type before it is written.
 */
public final class DbValues {

	public static final String DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	private DbValues() {
	}

	/** Reads a column into a detached value: CLOBs become text, dates become Timestamps. */
	public static Object read(ResultSet rs, int index) throws SQLException {
		Object value = rs.getObject(index);
		// Reading the CLOB now lets the row outlive its statement.
		if (value instanceof Clob) {
			return clobText((Clob) value);
		}
		if (value instanceof java.sql.Date) {
			return new Timestamp(((java.sql.Date) value).getTime());
		}
		return value;
	}

	public static String clobText(Clob clob) throws SQLException {
		StringBuilder text = new StringBuilder();
		try (Reader reader = clob.getCharacterStream()) {
			char[] buffer = new char[4096];
			// read returns -1 at the end of the stream, which ends the loop; the text is gathered
			// in 4096-character chunks.
			for (int n; (n = reader.read(buffer)) > 0;) {
				text.append(buffer, 0, n);
			}
		} catch (IOException e) {
			throw new SQLException(e);
		}
		return text.toString();
	}

	/** Numbers as plain text (5, not 5.0), dates as yyyy-MM-dd HH:mm:ss, null as null. */
	public static String text(Object value) {
		if (value == null || value.equals(null)) {
			return null;
		}
		if (value instanceof BigDecimal) {
			// Drops zeros and any exponent: 5.00 gives 5 and 1E+3 gives 1000.
			return ((BigDecimal) value).stripTrailingZeros().toPlainString();
		}
		if (value instanceof Double || value instanceof Float) {
			double d = ((Number) value).doubleValue();
			// BigDecimal cannot hold NaN or infinity, so those keep Double's own text.
			if (Double.isNaN(d) || Double.isInfinite(d)) {
				return String.valueOf(d);
			}
			// Going through toString keeps the shortest decimal form: 0.1 stays 0.1 and 5.0 gives
			// 5.
			return new BigDecimal(value.toString()).stripTrailingZeros().toPlainString();
		}
		if (value instanceof Date) {
			// A new formatter on each call, since SimpleDateFormat is not thread-safe; a Timestamp
			// loses its fraction of a second here.
			return new SimpleDateFormat(DATETIME_FORMAT).format((Date) value);
		}
		if (value instanceof Clob) {
			try {
				return clobText((Clob) value);
			} catch (SQLException e) {
				throw new IllegalStateException(e);
			}
		}
		return value.toString();
	}

	public static BigDecimal number(Object value) {
		if (value instanceof BigDecimal) {
			return (BigDecimal) value;
		}
		String text = text(value);
		// Blank text means no number; any other non-numeric text throws NumberFormatException.
		if (text == null || text.trim().isEmpty()) {
			return null;
		}
		return new BigDecimal(text.trim());
	}

	public static double toDouble(Object value) {
		BigDecimal number = number(value);
		return number == null ? 0 : number.doubleValue();
	}

	public static long toLong(Object value) {
		BigDecimal number = number(value);
		return number == null ? 0 : number.longValue();
	}

	public static Timestamp toTimestamp(Object value) throws ParseException {
		if (value == null || value instanceof Timestamp) {
			return (Timestamp) value;
		}
		if (value instanceof Date) {
			return new Timestamp(((Date) value).getTime());
		}
		String text = text(value).trim();
		if (text.isEmpty()) {
			return null;
		}
		// Text of up to 10 characters is read as a date alone, at midnight; longer text must carry
		// the full time. Strict parsing rejects values such as month 13.
		String pattern = text.length() <= 10 ? "yyyy-MM-dd" : DATETIME_FORMAT;
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		return new Timestamp(format.parse(text).getTime());
	}

	/** Converts a value by the SQL type of the column it is written to. */
	public static Object toColumn(Object value, int sqlType, String column) throws EcityException {
		// Only the empty string counts as missing; blank text still goes on to conversion.
		if (value == null || value.equals(null) || "".equals(value)) {
			return null;
		}
		try {
			switch (sqlType) {
			case Types.DATE:
			case Types.TIMESTAMP:
			case Types.TIME:
				return toTimestamp(value);
			case Types.NUMERIC:
			case Types.DECIMAL:
			case Types.INTEGER:
			case Types.BIGINT:
			case Types.SMALLINT:
			case Types.TINYINT:
			case Types.DOUBLE:
			case Types.FLOAT:
			case Types.REAL:
				// Booleans become 1 or 0; other values go through number, so the text 12.50 is
				// written as 12.50 and abc fails.
				return value instanceof Boolean ? (((Boolean) value) ? BigDecimal.ONE : BigDecimal.ZERO) : number(value);
			default:
				return text(value);
			}
		} catch (ParseException | NumberFormatException e) {
			// Both kinds of parse failure surface as one EcityException naming the column and the
			// value.
			throw new EcityException(String.format("列 %s 的值 %s 无法转换: %s", column, value, e.getMessage()));
		}
	}
}
