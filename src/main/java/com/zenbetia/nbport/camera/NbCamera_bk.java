/*
 * Logs in to a web preview service over HTTP GET, keeps the returned session cookie in a static
 * field, then walks its region tree to gather regions, cameras and camera parameters as lists of
 * maps. Every query after login goes through getData, which sends the stored cookie, so login must
 * run first. Top-level regions come from the preview tree; second-level regions and the cameras of
 * a region both come from the same sub-region endpoint, split by whether an entry's id contains
 * "region" or "camera". Numeric ids are the text after the last underscore of each JSON id, and
 * getCamParams sits at the end of the chain: all regions, then all cameras, then one parameter
 * request per camera.
 */
package com.zenbetia.nbport.camera;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class NbCamera_bk {

    /**
     * Time of the last successful login in milliseconds since the epoch; starting at 0 makes the
     * first login() call go to the server.
     */
    private static long _lastLogTime = 0;
    /**
     * Cookie "name=value" pair kept from the login response; while it is null, getData sends no
     * Cookie header.
     */
    private static String _sessionId = null;
    static String camSrvCfgUrl = "http://203.0.113.10/preview!fetchPtzServer.action";
    /**
     * Built once when the class loads, so these system properties must be set before the class is
     * first used.
     */
    static String loginUrl = "http://203.0.113.10/login!ajaxLogin.action?userName=" + System.getProperty("NbCamera_bk.user", "user")
            + "&userPwd=" + System.getProperty("NbCamera_bk.password", "PASSWORD_PLACEHOLDER") + "&cmsUrl=http%3A%2F%2F203.0.113.10%2Flicense!getExpireDateOfDays.action";
    static String treeUrl = "http://203.0.113.10/preview!getPreviewTree.action";
    /**
     * The region id is appended; this one endpoint returns both the child regions and the cameras
     * of that region.
     */
    private static String subRegionAndCameraUrl = "http://203.0.113.10/preview!getSubRegionAndCamera.action?regionId=";
    static String camcfgUrl = "http://203.0.113.10/preview!getCameraInfoForPreview.action?cameraId=";

    public static void main(String[] args) throws JSONException {
        login();
        // Region "8" is passed as a string because ids are kept as strings in every map.
        System.out.println(get1RgnCam("8"));
    }

    // 获取全部区域属性
    public static ArrayList<HashMap<String, String>> getAllRegion() throws JSONException {
        ArrayList<HashMap<String, String>> allRegion = new ArrayList<HashMap<String, String>>();
        // Top-level regions come first, then second-level ones; getSecRegion fetches the tree
        // again on its own to find its parents.
        allRegion.addAll(getfirstRegion());
        allRegion.addAll(getSecRegion());
        return allRegion;
    }

    // 获取一级区域No
    public static ArrayList<String> getFirstRegionNo() throws JSONException {
        ArrayList<String> regionNoList = new ArrayList<String>();
        Iterator<HashMap<String, String>> itor = getfirstRegion().iterator();
        while (itor.hasNext()) {
            String regionId = itor.next().get("regionId");
            regionNoList.add(regionId);
        }
        return regionNoList;
    }

    // 获得全部的区域编号
    public static ArrayList<String> getAllRegionNo() throws JSONException {
        ArrayList<String> regionNoList = new ArrayList<String>();
        Iterator<HashMap<String, String>> itor = getAllRegion().iterator();
        while (itor.hasNext()) {
            String regionId = itor.next().get("regionId");
            regionNoList.add(regionId);
        }
        return regionNoList;
    }

    /**
     * Logs in again only when more than 600 s have passed, using whole seconds: 600.5 s after the
     * last login gives 600 and is skipped, while 601 s triggers a login. On failure _lastLogTime
     * is left unchanged, so the next call tries again.
     */
    public static void login() {
        long now = System.currentTimeMillis();
        if ((now - _lastLogTime) / 1000 > 600) {
            try {
                loginTokenServer(loginUrl);
                _lastLogTime = now;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * 获得网页返回值，空字符串或 [] 时打印异常
     * 
     * @param queryUrl
     * @return 网页返回的内容
     */
    public static String getData(String queryUrl) {
        String result = "";
        try {
            URL url = new URL(queryUrl);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setDoOutput(true);
            con.setRequestMethod("GET"); // 设置提交方式

            con.setRequestProperty(
                    "User-Agent",
                    "Mozilla/4.0 (compatible; MSIE 7.0; Windows NT 6.1; WOW64; Trident/6.0; SLCC2; .NET CLR 2.0.50727; .NET CLR 3.5.30729; .NET CLR 3.0.30729; .NET4.0C; .NET4.0E; Media Center PC 6.0; InfoPath.3)");
            con.setRequestProperty("Referer", "http://203.0.113.10/license!getExpireDateOfDays.action");

            // The cookie set by loginTokenServer is what keeps these requests inside the logged-in
            // session.
            if (_sessionId != null) {
                con.setRequestProperty("Cookie", _sessionId);
            }

            con.connect();

            // Lines are joined with no separator, so the JSON body arrives as one string with its
            // line breaks removed.
            BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));

            String resultLine;
            while ((resultLine = reader.readLine()) != null) {
                result += resultLine;
            }

            reader.close();

            // An empty or "[]" body is raised as an exception only so that it gets printed; the
            // catch below swallows it and the method still returns the text read so far.
            if (result == "" || result.equals("[]")) {
                throw new Exception("网络返回的信息为空");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sends the login URL, keeps the session cookie and decides success from the body text; any
     * failure is rethrown with a "login failed" prefix.
     */
    public static void loginTokenServer(String loginUrl) throws Exception {
        try {
            URL url = new URL(loginUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("GET"); // 设置提交方式
            conn.setRequestProperty(
                    "User-Agent",
                    "Mozilla/4.0 (compatible; MSIE 7.0; Windows NT 6.1; WOW64; Trident/6.0; SLCC2; .NET CLR 2.0.50727; .NET CLR 3.5.30729; .NET CLR 3.0.30729; .NET4.0C; .NET4.0E; Media Center PC 6.0; InfoPath.3)");
            conn.setRequestProperty("Referer", "http://203.0.113.10/license!getExpireDateOfDays.action");

            conn.connect();

            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));

            String result = "";
            String lineResult;
            while ((lineResult = reader.readLine()) != null) {
                result += lineResult;
            }

            reader.close();

            // Only the part before the first ';' is kept, for example "SID=abc; Path=/" becomes
            // "SID=abc". A header with no ';' makes substring throw, and that is reported as a
            // login failure.
            String cookie = conn.getHeaderField("Set-Cookie");
            if (cookie != null) {
                _sessionId = cookie.substring(0, cookie.indexOf(";"));
                System.out.println("建立会话" + _sessionId);
            }
            conn.disconnect();

            // The body counts as success if it contains the character '0'; otherwise the whole
            // body becomes the failure message.
            if (!result.toLowerCase().contains("0")) throw new Exception(result);
            System.out.println("登录成功");
        } catch (Exception e) {
            throw new Exception("登录失败:" + e.getMessage());
        }
    }

    // 获取二级区域属性
    public static ArrayList<HashMap<String, String>> getSecRegion() throws JSONException {
        String urlAddr;
        ArrayList<HashMap<String, String>> secRegion = new ArrayList<HashMap<String, String>>();
        // Each top-level region id is then used as a parent for one sub-region request.
        List<String> firstRegionNo = getFirstRegionNo();
        Iterator<String> itor = firstRegionNo.iterator();

        while (itor.hasNext()) {
            String parentId = itor.next();
            urlAddr = subRegionAndCameraUrl + parentId;
            JSONArray jArray = new JSONArray(getData(urlAddr));
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject secObject = jArray.getJSONObject(i);
                String id = (String) secObject.get("id");

                HashMap<String, String> regionMap = new HashMap<String, String>();
                if (id.contains("region")) {
                    String regionId = secObject.getString("id");
                    String indexCode = secObject.getString("indexCode");
                    String name = secObject.getString("text");

                    // Keeps the text after the last underscore: an id "x_12" gives "12", and an id
                    // with no underscore is kept whole because lastIndexOf returns -1.
                    regionMap.put("regionId", regionId.substring(regionId.lastIndexOf("_") + 1, regionId.length()));
                    regionMap.put("name", name);
                    regionMap.put("indexCode", indexCode);
                    regionMap.put("parentId", parentId);
                }
                if (!regionMap.isEmpty()) secRegion.add(regionMap);
            }
        }
        return secRegion;
    }

    // 获取一级区域属性，父id为0
    public static ArrayList<HashMap<String, String>> getfirstRegion() throws JSONException {
        ArrayList<HashMap<String, String>> regionList = new ArrayList<HashMap<String, String>>();
        JSONArray treeArray = new JSONArray(getData(treeUrl));
        // The first element of the tree is its root; its "children" array holds the top-level
        // regions, which get parentId "0".
        JSONArray subArray = treeArray.getJSONObject(0).getJSONArray("children");
        for (int i = 0; i < subArray.length(); i++) {
            JSONObject subObject = subArray.getJSONObject(i);
            String regionId = subObject.getString("id");
            String indexCode = subObject.getString("indexCode");
            String name = subObject.getString("text");
            HashMap<String, String> regionMap = new HashMap<String, String>();
            regionMap.put("regionId", regionId.substring(regionId.lastIndexOf("_") + 1, regionId.length()));
            regionMap.put("name", name);
            regionMap.put("indexCode", indexCode);
            regionMap.put("parentId", "0");
            regionList.add(regionMap);
        }
        return regionList;
    }

    // 获取所有摄像头属性，包括区域属性
    public static ArrayList<HashMap<String, String>> getAllCamattr() throws JSONException {
        ArrayList<HashMap<String, String>> AllCamAttr = new ArrayList<HashMap<String, String>>();
        // Sends one request for each region at both levels, so the number of calls grows with the
        // size of the tree.
        Iterator<String> rgnNoItr = getAllRegionNo().iterator();
        while (rgnNoItr.hasNext()) {
            List<HashMap<String, String>> sglCamAttr = get1RgnCam(rgnNoItr.next());
            AllCamAttr.addAll(sglCamAttr);
        }
        return AllCamAttr;
    }

    // 获取1个区域的摄像头属性
    public static List<HashMap<String, String>> get1RgnCam(String rgnNo) throws JSONException {
        String queryUrl;
        List<HashMap<String, String>> camList = new ArrayList<HashMap<String, String>>();

        queryUrl = subRegionAndCameraUrl + rgnNo;
        String camattrJsarray = getData(queryUrl);
        JSONArray camArray = new JSONArray(camattrJsarray);
        for (int i = 0; i < camArray.length(); i++) {
            JSONObject subObject = camArray.getJSONObject(i);
            HashMap<String, String> camMap = new HashMap<String, String>();
            // get("id") is cast to String, so a non-string id throws ClassCastException.
            String id = (String) subObject.get("id");
            if (id.contains("camera")) {
                String cameraId = subObject.getString("id");
                String name = subObject.getString("text");
                camMap.put("cameraId", cameraId.substring(cameraId.lastIndexOf("_") + 1, cameraId.length()));
                camMap.put("name", name);
                // The stored regionId is the region that was queried, not a value read from the
                // camera entry.
                camMap.put("regionId", rgnNo);
                camList.add(camMap);
            }
        }
        // An empty result is only logged; callers still get an empty list.
        if (camList.isEmpty()) {
            System.out.println(rgnNo + "区域没有返回摄像头信息");
        }
        return camList;
    }

    // 显示对象信息
    public static void printObjectList(List<HashMap<String, Object>> dataList) {
        Iterator<HashMap<String, Object>> itor = dataList.iterator();
        while (itor.hasNext()) {
            System.out.println(itor.next());
        }
    }

    // 显示对象信息
    public static void printList(List<HashMap<String, String>> dataList) {
        Iterator<HashMap<String, String>> itor = dataList.iterator();
        while (itor.hasNext()) {
            System.out.println(itor.next());
        }
    }

    // 取摄像头的参数
    public static List<HashMap<String, Object>> getCamParams() throws JSONException {
        String queryUrl;
        ArrayList<HashMap<String, Object>> camCfg = new ArrayList<HashMap<String, Object>>();

        // getCamNo first walks every region and camera, so the list of camera ids exists before
        // any parameter request is sent.
        Iterator<String> camNoItr = getCamNo().iterator();
        while (camNoItr.hasNext()) {
            HashMap<String, Object> camCfgMap = new HashMap<String, Object>();
            queryUrl = camcfgUrl + camNoItr.next();
            JSONArray jArray = new JSONArray(getData(queryUrl));
            // Only the first object of each response is used, and every one of its keys is copied
            // with its JSON value left as the original object.
            JSONObject jObject = jArray.getJSONObject(0);

            Iterator itor = jObject.keys();
            while (itor.hasNext()) {
                String key = (String) itor.next();
                camCfgMap.put(key, jObject.get(key));
            }
            // Skips cameras whose reported cameraId is 0. A non-numeric or missing cameraId throws
            // and stops the whole run.
            if (Integer.valueOf(camCfgMap.get("cameraId").toString()) != 0) camCfg.add(camCfgMap);
        }
        return camCfg;
    }

    public static ArrayList<String> getCamNo() throws JSONException {
        ArrayList<String> camNo = new ArrayList<String>();
        Iterator<HashMap<String, String>> itor = getAllCamattr().iterator();
        while (itor.hasNext()) {
            String cameraId = itor.next().get("cameraId");
            camNo.add(cameraId);
        }
        return camNo;
    }

    // 取摄像头参数服务器配置
    public static String[] getCamServCfg() {
        // Fields come back ';'-separated and are read by position in SaveCamData_bk.insertCamcfg.
        return getData(camSrvCfgUrl).split(";");
    }

}
