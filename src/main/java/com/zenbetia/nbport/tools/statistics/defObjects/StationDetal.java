package com.zenbetia.nbport.tools.statistics.defObjects;

/**
 * <p>Description: 站点详情</p>
 */
public class StationDetal {

    /**
     * Eight counters that TeuDetal copies unchanged into the ASF to SBE columns. The empty
     * constructor leaves all eight at 0.
     */
    public StationDetal() {

    }

    /**
     * <p>description:构造函数</p>
     *
     * @param asf: asf
     * @param ase: ase
     * @param abf: abf
     * @param abe: abe
     * @param ssf: ssf
     * @param sse: sse
     * @param sbf: sbf
     * @param sbe: sbe
     */
    public StationDetal(int asf, int ase, int abf, int abe, int ssf, int sse, int sbf, int sbe) {
        this.asf = asf;
        this.ase = ase;
        this.abf = abf;
        this.abe = abe;
        this.ssf = ssf;
        this.sse = sse;
        this.sbf = sbf;
        this.sbe = sbe;
    }

    public int asf;
    public int ase;
    public int abf;
    public int abe;
    public int ssf;
    public int sse;
    public int sbf;
    public int sbe;
}
