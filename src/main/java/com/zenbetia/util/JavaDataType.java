/*
 * Defines a closed set of constants, each naming a Java type and reporting that type's source-code
 * spelling through getCanonicalName. Each constant is an anonymous subclass that overrides only
 * that method. The constructor is private, so only code inside this class can create instances.
 * values() hands out a copy of ALL_VALUES, whose order matches the ordinal arguments given to the
 * constructor, from Object at 0 to ByteArray at 25.
 */
package com.zenbetia.util;

import java.io.Serializable;

public abstract class JavaDataType implements Serializable {
	/**
	 * Returns a fresh clone on each call, so a caller that writes into the returned array leaves
	 * ALL_VALUES and later calls unchanged. The result holds 26 entries.
	 */
	public static JavaDataType[] values() {
		return ALL_VALUES.clone();
	}

	public static JavaDataType valueOf(String name) {
		return null;
	}

	/**
	 * Neither argument is stored, so constants are told apart by reference and by
	 * getCanonicalName.
	 */
	private JavaDataType(String name, int ordinal) {}
	/**
	 * Primitive constants, prefixed Base_, return the bare keyword such as "int". Reference types
	 * return the fully qualified name such as "java.lang.Integer".
	 */
	public abstract String getCanonicalName();

	public static final JavaDataType Object = new JavaDataType("Object", 0) {
		public String getCanonicalName() {
			return "java.lang.Object";
		}
	};

	public static final JavaDataType Base_short = new JavaDataType("Base_short", 1) {
		public String getCanonicalName() {
			return "short";
		}
	};

	public static final JavaDataType Short = new JavaDataType("Short", 2) {
		public String getCanonicalName() {
			return "java.lang.Short";
		}
	};

	public static final JavaDataType Base_int = new JavaDataType("Base_int", 3) {
		public String getCanonicalName() {
			return "int";
		}
	};

	public static final JavaDataType Integer = new JavaDataType("Integer", 4) {
		public String getCanonicalName() {
			return "java.lang.Integer";
		}
	};

	public static final JavaDataType Base_long = new JavaDataType("Base_long", 5) {
		public String getCanonicalName() {
			return "long";
		}
	};

	public static final JavaDataType Long = new JavaDataType("Long", 6) {
		public String getCanonicalName() {
			return "java.lang.Long";
		}
	};

	public static final JavaDataType Base_float = new JavaDataType("Base_float", 7) {
		public String getCanonicalName() {
			return "float";
		}
	};

	public static final JavaDataType Float = new JavaDataType("Float", 8) {
		public String getCanonicalName() {
			return "java.lang.Float";
		}
	};

	public static final JavaDataType Base_double = new JavaDataType("Base_double", 9) {
		public String getCanonicalName() {
			return "double";
		}
	};

	public static final JavaDataType Double = new JavaDataType("Double", 10) {
		public String getCanonicalName() {
			return "java.lang.Double";
		}
	};

	public static final JavaDataType BigInteger = new JavaDataType("BigInteger", 11) {
		public String getCanonicalName() {
			return "java.math.BigInteger";
		}
	};

	public static final JavaDataType BigDecimal = new JavaDataType("BigDecimal", 12) {
		public String getCanonicalName() {
			return "java.math.BigDecimal";
		}
	};

	public static final JavaDataType Base_boolean = new JavaDataType("Base_boolean", 13) {
		public String getCanonicalName() {
			return "boolean";
		}
	};

	public static final JavaDataType Boolean = new JavaDataType("Boolean", 14) {
		public String getCanonicalName() {
			return "java.lang.Boolean";
		}
	};

	public static final JavaDataType Base_char = new JavaDataType("Base_char", 15) {
		public String getCanonicalName() {
			return "char";
		}
	};

	public static final JavaDataType Character = new JavaDataType("Character", 16) {
		public String getCanonicalName() {
			return "java.lang.Character";
		}
	};

	/**
	 * In expression context a field obscures a type with the same simple name, so inside this
	 * class a call written as String.valueOf(...) resolves against this field's type,
	 * JavaDataType, rather than java.lang.String. Type positions, such as the return type of
	 * getCanonicalName, still mean java.lang.String. The same holds for Object, Integer and the
	 * other fields named after java.lang types.
	 */
	public static final JavaDataType String = new JavaDataType("String", 17) {
		public String getCanonicalName() {
			return "java.lang.String";
		}
	};

	/**
	 * The constant is spelled TimeStamp, but the returned name keeps the JDBC class's spelling,
	 * java.sql.Timestamp.
	 */
	public static final JavaDataType TimeStamp = new JavaDataType("TimeStamp", 18) {
		public String getCanonicalName() {
			return "java.sql.Timestamp";
		}
	};

	public static final JavaDataType SQL_Date = new JavaDataType("SQL_Date", 19) {
		public String getCanonicalName() {
			return "java.sql.Date";
		}
	};

	public static final JavaDataType Util_Date = new JavaDataType("Util_Date", 20) {
		public String getCanonicalName() {
			return "java.util.Date";
		}
	};

	/**
	 * CLOB and BLOB name the JDBC interfaces for large character and binary values.
	 */
	public static final JavaDataType CLOB = new JavaDataType("CLOB", 21) {
		public String getCanonicalName() {
			return "java.sql.Clob";
		}
	};

	public static final JavaDataType BLOB = new JavaDataType("BLOB", 22) {
		public String getCanonicalName() {
			return "java.sql.Blob";
		}		
	};

	public static final JavaDataType Base_byte = new JavaDataType("Base_byte", 23) {
		public String getCanonicalName() {
			return "byte";
		}
	};

	public static final JavaDataType Byte = new JavaDataType("Byte", 24) {
		public String getCanonicalName() {
			return "java.lang.Byte";
		}
	};

	/**
	 * Returns the source-code spelling "byte[]", which differs from what Class.getName gives for a
	 * byte array ("[B").
	 */
	public static final JavaDataType ByteArray = new JavaDataType("ByteArray", 25) {
		public String getCanonicalName() {
			return "byte[]";
		}
	};

	// declared after the constants so that they are initialized when the array is built
	private static final JavaDataType[] ALL_VALUES = {JavaDataType.Object, JavaDataType.Base_short, JavaDataType.Short,
			JavaDataType.Base_int, JavaDataType.Integer, JavaDataType.Base_long, JavaDataType.Long,
			JavaDataType.Base_float, JavaDataType.Float, JavaDataType.Base_double, JavaDataType.Double,
			JavaDataType.BigInteger, JavaDataType.BigDecimal, JavaDataType.Base_boolean, JavaDataType.Boolean,
			JavaDataType.Base_char, JavaDataType.Character, JavaDataType.String, JavaDataType.TimeStamp,
			JavaDataType.SQL_Date, JavaDataType.Util_Date, JavaDataType.CLOB, JavaDataType.BLOB, JavaDataType.Base_byte,
			JavaDataType.Byte, JavaDataType.ByteArray};
}
