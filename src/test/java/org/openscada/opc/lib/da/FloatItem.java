package org.openscada.opc.lib.da;

import java.lang.reflect.Field;
import java.util.Calendar;

import org.jinterop.dcom.core.JIVariant;

import sun.misc.Unsafe;

/** An OPC item that reads a fixed float value (VT_R4), as a device would hand it over. */
public class FloatItem extends Item {

	private final float value;

	public FloatItem(String id, float value) throws ReflectiveOperationException {
		super(detachedGroup(), 0, 0, id);
		this.value = value;
	}

	/** A group object not joined to any server (its constructor would talk DCOM). */
	private static Group detachedGroup() throws ReflectiveOperationException {
		Field field = Unsafe.class.getDeclaredField("theUnsafe");
		field.setAccessible(true);
		return (Group) ((Unsafe) field.get(null)).allocateInstance(Group.class);
	}

	@Override
	public ItemState read(boolean device) {
		return new ItemState(0, new JIVariant(value), Calendar.getInstance(), (short) 192);
	}
}
