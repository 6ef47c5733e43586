/*
 * Five public int arrays of fixed values, each listed in ascending order; 16843173 appears in both
 * attrGroupA and attrGroupE.
 */
package app.attrs;

public final class AttrIdGroups {

    /**
     * Five values; any lookup that goes by index depends on this order.
     */
    public static final int[] attrGroupA = {
            16843173,
            16843551,
            16844359,
            2130968632,
            2130969290
    };

    /**
     * Eight consecutive values, from 2130969162 to 2130969169.
     */
    public static final int[] attrGroupB = {
            2130969162,
            2130969163,
            2130969164,
            2130969165,
            2130969166,
            2130969167,
            2130969168,
            2130969169
    };

    public static final int[] attrGroupC = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969159,
            2130969170,
            2130969172,
            2130969173,
            2130970009
    };

    /**
     * Twelve values, the largest of the five groups.
     */
    public static final int[] attrGroupD = {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };

    public static final int[] attrGroupE = {
            16843173,
            16844052
    };
}
