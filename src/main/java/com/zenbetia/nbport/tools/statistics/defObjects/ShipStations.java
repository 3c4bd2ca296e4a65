/*
 * Holds a ship name and a mutable list of station names, which starts empty and is filled by
 * callers.
 */
package com.zenbetia.nbport.tools.statistics.defObjects;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 船站点实体</p>
 */
public class ShipStations {

    public ShipStations(String shipname)
    {
        this.ShipName = shipname;
    }
    public String ShipName;
    public List<String> Stations = new ArrayList<>();
}
