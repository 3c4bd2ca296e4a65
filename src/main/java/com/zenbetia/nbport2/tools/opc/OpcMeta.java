/*
 * Holds one monitoring mapping read from a database record: the table, column and row key to
 * update, a scale factor, and the OPC point ids whose readings are averaged.
 */
package com.zenbetia.nbport2.tools.opc;

import com.zenbetia.exception.EcityException;
import com.zenbetia.table.Record;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OpcMeta {
    public String TankCode; // 储罐编码
    public String FieldName; // 字段名称
    public double scale = 1; // 监测倍率(规则=值*比例)
    public String TableName; // 更新的表名
    public List<String> itemids; // 需要读取OPC点位编码(多个编码请使用英文逗号分隔)

    public OpcMeta(Record record) throws EcityException {
        TankCode = record.getStringValue("储罐编号");
        FieldName = record.getStringValue("字段名称");
        scale = record.getDoubleValue("zoom");
        TableName = record.getStringValue("TABLENAME");
        itemids = getItemids(record.getStringValue("ITEMID"));
    }

    /**
     * Splits on commas without trimming, so "A, B" yields A and " B". split drops trailing
     * empties, so "A,B," gives two ids. A value with no comma becomes a one-element list.
     */
    private List<String> getItemids(String strItemids) {
        List<String> itemIds = new ArrayList<String>();
        if (strItemids.contains(",")) {
            itemIds.addAll(Arrays.asList(strItemids.split(",")));
        } else {
            itemIds.add(strItemids);
        }
        return itemIds;
    }

}
