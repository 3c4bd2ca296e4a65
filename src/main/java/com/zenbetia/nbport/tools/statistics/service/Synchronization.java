/*
 * Runs a scheduled job that pulls container statistics from the statistics server and stores them
 * in the local database through Persistent. Each run calls six steps in a fixed order. The rows of
 * area, category and station saved by saveAreaCityStation are read back by saveStationTeu and
 * saveTeuDetal, which use their GIDs as keys. Month ranges come from TimeOperation, which walks
 * from the configured start month up to the current month. The server client and the saver share
 * the logger from the base class, and the saver also uses its workspace.
 */
package com.zenbetia.nbport.tools.statistics.service;

import com.zenbetia.exception.EcityException;
import com.zenbetia.nbport.tools.qx.MainElement;
import com.zenbetia.nbport.tools.statistics.core.StatisticsServer;
import com.zenbetia.nbport.tools.statistics.defObjects.AreaCategory;
import com.zenbetia.nbport.tools.statistics.defObjects.AreaStation;
import com.zenbetia.nbport.tools.statistics.defObjects.CategoryAndSum;
import com.zenbetia.nbport.tools.statistics.defObjects.MonthAndSum;
import com.zenbetia.nbport.tools.statistics.defObjects.SlcodeAndSum;
import com.zenbetia.nbport.tools.statistics.defObjects.StationAndSum;
import com.zenbetia.nbport.tools.statistics.defObjects.StationDetal;
import com.zenbetia.nbport.tools.statistics.defObjects.TraincodeAndSum;
import com.zenbetia.nbport.tools.statistics.defObjects.ZoneAndSum;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * <p>Description: 同步类</p>
 */
public class Synchronization extends MainElement {

    /**
     * <p>description:开始年</p>
     */
    private int startYear;
    /**
     * <p>description:开始月</p>
     */
    private int startMonth;
    /**
     * <p>description: StatisticsServer</p>
     */
    private StatisticsServer server;
    /**
     * <p>description: Persistent</p>
     */
    private Persistent dataSync;


    /**
     * <p>description: 构造函数</p>
     *
     * @param startyear:       开始年
     * @param startmonth:      开始月
     * @param serverUrl:       地址
     * @param account:         账户
     * @param serverpassword:  密码
     * @param dbPath:          路径
     * @param dbAccount:       账户
     * @param dbPassword:      密码
     * @param logPath:         路径
     * @throws Exception:
     */
    public Synchronization(String startyear, String startmonth, String serverUrl, String account, String serverpassword, String dbPath, String dbAccount, String dbPassword, String logPath) throws Exception {
        // The base constructor runs first and sets up _logger and _workspace, which the server
        // client and saver below take.
        super(dbPath, dbAccount, dbPassword, logPath, "htlytj");
        // Empty or unparsable start values become -1, which makes TimeOperation start at the
        // current month.
        startYear = getInt(startyear);
        startMonth = getInt(startmonth);
        server = new StatisticsServer(serverUrl, account, serverpassword, _logger);
        dataSync = new Persistent(_workspace, _logger);
    }


    /**
     * <p>description:启动定时任务</p>
     *
     * @param interval: interval
     */
    public void StartSchedule(int interval) {
        this._logger.info(String.format("海铁统计事务已经启动，完成任务后每%d分运行一次", interval));
        // Each step has its own try, so a failure in one still lets the later steps run; the
        // caught exceptions are dropped without logging.
        _schedule.Start(new Runnable() {
            @Override
            public void run() {
                _logger.info("开始执行海铁统计信息");

                // 客箱量年
                try {
                    saveAmountOfWork();
                } catch (Exception ex) {
                }

                // 区域城市
                try {
                    // This step runs before the two steps that read the area table, so stations
                    // found this month are already stored when those steps run.
                    saveAreaCityStation();
                } catch (Exception ex) {
                }
                // 站点
                try {
                    saveStationTeu();
                } catch (Exception ex) {
                }

                // 站点详情
                try {
                    saveTeuDetal();
                } catch (Exception ex) {
                }

                // 铁路
                try {
                    saveTrainTeu();
                } catch (Exception ex) {
                }
                // 船数量
                try {
                    saveShipTeu();
                } catch (Exception ex) {
                }

                _logger.info("完成海铁统计信息任务");

            }
        }, interval);
    }

    /**
     * <p>description: 获取int</p>
     *
     * @param value: 字符串
     * @return {@link Integer}
     */
    private int getInt(String value) {
        // Returns -1 for null, empty or non-numeric text; for example, "7" gives 7 and "7a" gives
        // -1.
        if (value == null || value.length() == 0)
            return -1;
        try {
            return Integer.parseInt(value);
        } catch (Exception ex) {

        }
        return -1;
    }


    /**
     * <p>description: 同步AmountOfWork 根据年份查询箱量</p>
     *
     */
    private void saveAmountOfWork() {
        _logger.info("同步AmountOfWork根据年份查询箱量");
        // Walks month by month; each month the server is asked for that year's totals, and the
        // result is saved under that year and month.
        TimeOperation currentTime = new TimeOperation(startYear, startMonth);
        while (currentTime.isEffective()) {
            dataSync.ToData(new AmountOfWorkPersistent(server.getAmountOfWork(currentTime.getYear()), currentTime.getYear(), currentTime.getMonth()));
            currentTime.increase();
        }
    }

    /**
     * <p>description: 同步区域城市站点信息</p>
     */
    private void saveAreaCityStation() {

        _logger.info("同步区域城市站点信息");

        // Only the current year and month are queried here, unlike the other steps, which start at
        // the configured month.
        Calendar calendar = Calendar.getInstance();
        int currentyear = calendar.get(Calendar.YEAR);
        int currentmonth = calendar.get(Calendar.MONTH) + 1;

        // Calendar 月份从0到11

        ArrayList<ZoneAndSum> zones = server.getTeuByYearAndMouth(currentyear, currentmonth);

        int zoneCount = zones.size();

        // Drills down from zone to the categories in the zone, then to the stations in each
        // category, and saves each triple. The save matches existing triples, so repeated runs add
        // only new stations.
        for (int i = 0; i < zoneCount; i++) {
            ArrayList<CategoryAndSum> citys = server.getTeuByAreaAndYearAndMouth(currentyear, currentmonth, zones.get(i).zone);
            int cityCount = citys.size();
            for (int j = 0; j < cityCount; j++) {
                ArrayList<StationAndSum> stations = server.getTeuByCityAndYearAndMouth(currentyear, currentmonth, citys.get(j).category);
                int stationCount = stations.size();
                for (int k = 0; k < stationCount; k++) {
                    dataSync.ToData(new AreaStationPersistent(zones.get(i).zone, citys.get(j).category, stations.get(k).station));
                }
            }
        }
    }

    /**
     * <p>description:同步站点TEU信息</p>
     */
    private void saveStationTeu() {

        _logger.info("同步站点TEU信息");

        try {

            // Reads back every area row, grouped by area and category, to get the GIDs used as
            // keys for the TEU rows.
            AreaCategory ap = new AreaCategory(dataSync.executeSql(String.format("select * from %s", AreaCategory.TableName)));

            TimeOperation currentTime = new TimeOperation(startYear, startMonth);

            int count = ap.size();
            for (int i = 0; i < count; i++) {
                // The month range is rewound for each category, so every category covers the full
                // range from the start month.
                currentTime.reset();
                while (currentTime.isEffective()) {
                    ArrayList<StationAndSum> stations = server.getTeuByCityAndYearAndMouth(currentTime.getYear(), currentTime.getMonth(), ap.getCategory(i));
                    int stationCount = stations.size();
                    for (int j = 0; j < stationCount; j++) {
                        // The station name from the server is looked up within category i; a name
                        // not in the table gives -1 as the GLID.
                        dataSync.ToData(new AreaTeuPersistent(ap.getId(i, stations.get(j).station), currentTime.getYear(), currentTime.getMonth(), stations.get(j).sum));
                    }
                    currentTime.increase();
                }
            }
        } catch (EcityException e) {
            // Only EcityException is handled here; other exceptions go up to the per-step catch in
            // the scheduled task.
            e.printStackTrace();
        }
    }

    /**
     * <p>description:同步站点详情</p>
     */
    private void saveTeuDetal() {
        _logger.info("同步站点详情信息");

        try {

            AreaStation as = new AreaStation(dataSync.executeSql(String.format("select * from %s", AreaStation.TableName)));
            TimeOperation currentTime = new TimeOperation(startYear, startMonth);

            int count = as.size();
            for (int i = 0; i < count; i++) {
                // The range is rewound for each station, so each station covers every month from
                // the start.
                currentTime.reset();
                while (currentTime.isEffective()) {
                    StationDetal detal = server.getTeuDetal(currentTime.getYear(), currentTime.getMonth(), as.getStation(i));
                    // The station's GID from the area table is the key, so the details line up
                    // with the area rows.
                    dataSync.ToData(new TeuDetal(as.getStation(i), as.getId(i), currentTime.getYear(), currentTime.getMonth(), detal));
                    currentTime.increase();
                }
            }

        } catch (Exception ex) {
            // Any exception ends the whole step and leaves the remaining stations and months
            // unsaved for this run.
            ex.printStackTrace();
        }
    }

    /**
     * <p>description:同步铁路站点信息</p>
     */
    private void saveTrainTeu() {
        _logger.info("同步铁路站点信息");

        TimeOperation currentTime = new TimeOperation(startYear, startMonth);
        // Steps one year at a time, because each train's query returns sums for every month of
        // that year.
        while (currentTime.isEffective()) {
            ArrayList<TraincodeAndSum> trains = server.getTeuByTrain(currentTime.getYear(), currentTime.getMonth());
            int trainCount = trains.size();
            for (int i = 0; i < trainCount; i++) {
                ArrayList<MonthAndSum> monthSum = server.getTeuByTrainAndYear(currentTime.getYear(), trains.get(i).traincode);
                int monthCount = monthSum.size();
                for (int j = 0; j < monthCount; j++) {
                    // The month comes back as text and is parsed; non-numeric text throws
                    // NumberFormatException, which ends this step.
                    dataSync.ToData(new TrainPersistent(trains.get(i).traincode, currentTime.getYear(), Integer.parseInt(monthSum.get(j).month), monthSum.get(j).sum));
                }
            }
            currentTime.increaseYear();
        }
    }

    /**
     * <p>description:同步船信息</p>
     */

    private void saveShipTeu() {
        _logger.info("同步船信息");
        TimeOperation currentTime = new TimeOperation(startYear, startMonth);
        // Also steps by year: first the ships for the month, then each ship's stations for the
        // year, then the monthly sums for each ship and station.
        while (currentTime.isEffective()){
            ArrayList<SlcodeAndSum> ships =server.getTeuByShip(currentTime.getYear(), currentTime.getMonth());
            int shipCount =ships.size();
            for(int i=0; i<shipCount;i++)
            {
               ArrayList<StationAndSum> stations = server.getTeuByShipToStation(currentTime.getYear(),ships.get(i).slcode);
               int stationCount =stations.size();
               for(int j=0;j<stationCount;j++)
               {
                   ArrayList<MonthAndSum> monthSum = server.getTeuByShipToStationEverymouth(currentTime.getYear(),ships.get(i).slcode, stations.get(j).station);
                   int monthCount = monthSum.size();
                   for(int k=0;k<monthCount;k++)
                   {
                       // Each monthly sum is saved under its own parsed month, so all months
                       // returned for the year are written in one pass.
                       dataSync.ToData(new ShipPersistent(ships.get(i).slcode,stations.get(j).station,currentTime.getYear(),Integer.parseInt(monthSum.get(k).month),monthSum.get(k).sum ));
                   }
               }
            }
            currentTime.increaseYear();
        }
    }


    /**
     * <p>description: 年月系统,逐月逐年计算</p>
     */

    private class TimeOperation {
        /**
         * Current year and month, read once at construction, which serve as the inclusive end of
         * the range.
         */
        private int yearnow;
        private int monthnow;
        /**
         * The position that increase and increaseYear move forward.
         */
        private int year;
        private int month;
        /**
         * The start position, kept so that reset can rewind for the next item.
         */
        private int oldyear;
        private int oldmonth;

        public TimeOperation(int startyear, int startmonth) {

            // 获取当年年月，作为结束年月
            Calendar cale = Calendar.getInstance();
            yearnow = cale.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so one is added; in June monthnow is 6.
            monthnow = cale.get(Calendar.MONTH) + 1;

            // A start that is missing, not positive or later than the current month falls back to
            // the current month, and the loops then run once. For example, start month 9 of the
            // current year while it is month 6 gives month 6.
            if (startyear > 0 && startmonth > 0 && (startyear < yearnow || (startyear == yearnow && monthnow >= startmonth))) {
                year = startyear;
                month = startmonth;
            } else {
                year = yearnow;
                month = monthnow;
            }
            oldyear = year;
            oldmonth = month;
        }

        public void reset() {
            year = oldyear;
            month = oldmonth;
        }

        public boolean isEffective() {
            // True while the position is at or before the current month; for example, when the
            // current month is 6, month 6 of the current year is included and month 7 is not.
            return year > 0 && month > 0 && (year < yearnow || (year == yearnow && monthnow >= month));
        }

        public void increase() {
            // From month 12 (or above) the position moves to month 1 of the next year; for
            // example, starting at month 11 of last year gives 11, 12, 1 and onward up to the
            // current month.
            if (month >= 12) {
                year++;
                month = 1;
            } else
                month++;
        }

        public void increaseYear() {
            // Only the year moves and the month keeps its start value, except in the current year
            // while that month is still to come: then it is monthnow, so the current year is
            // always included.
            year++;
            if (year == yearnow && month > monthnow)
                month = monthnow;
        }

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }
    }
}
