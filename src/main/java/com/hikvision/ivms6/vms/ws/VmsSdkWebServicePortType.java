/*
 * Declares the SOAP contract that a JAX-WS client or endpoint binds to for a video-management
 * service. Each method maps to one wrapped operation whose request and response beans live in this
 * package under one XML namespace. Every operation returns a String except
 * registResourceChangeListener, which returns Boolean, so callers must parse any structure in a
 * reply themselves. Most calls take a token first. sdkLogout, applyToken and getItmsAlarmHistory
 * take a tgc instead, while sdkLogin, encodePwdBySHA256, registResourceChangeListener and
 * resourceListener take neither. No state is held here; any session lives in the token or tgc
 * strings the caller passes.
 */
package com.hikvision.ivms6.vms.ws;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://ws.vms.ivms6.hikvision.com", name = "VmsSdkWebServicePortType")
public interface VmsSdkWebServicePortType {


    /**
     * 登录
     * 
     * @param clientMac
     * @param clientIp
     * @param serviceIp
     * @param loginAccount
     * @param password
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:sdkLogin")
    @WebResult(targetNamespace = "http://ws.vms.ivms6.hikvision.com")
    @RequestWrapper(localName = "sdkLogin", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.SdkLogin")
    @ResponseWrapper(localName = "sdkLoginResponse", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.SdkLoginResponse")
    public String sdkLogin(
        @WebParam(name = "loginAccount", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String loginAccount,
        @WebParam(name = "password", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String password,
        @WebParam(name = "serviceIp", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String serviceIp,
        @WebParam(name = "clientIp", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String clientIp,
        @WebParam(name = "clientMac", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String clientMac);

    /**
     * 门禁控制
     * 
     * @param controlValue
     * @param token
     * @param doorIndexCode
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:doorControl")
    @WebResult(targetNamespace = "http://ws.vms.ivms6.hikvision.com")
    @RequestWrapper(localName = "doorControl", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.DoorControl")
    @ResponseWrapper(localName = "doorControlResponse", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.DoorControlResponse")
    public String doorControl(
        @WebParam(name = "token", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String token,
        @WebParam(name = "doorIndexCode", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String doorIndexCode,
        @WebParam(name = "controlValue", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Integer controlValue);

    /**
     * 获取告警IO状态
     * 
     * @param token
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:getAlarmIoStatus")
    @WebResult(targetNamespace = "http://ws.vms.ivms6.hikvision.com")
    @RequestWrapper(localName = "getAlarmIoStatus", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GetAlarmIoStatus")
    @ResponseWrapper(localName = "getAlarmIoStatusResponse", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GetAlarmIoStatusResponse")
    public String getAlarmIoStatus(
        @WebParam(name = "token", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String token,
        @WebParam(name = "resType", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Integer resType,
        @WebParam(name = "alarmIoIndexCode", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String alarmIoIndexCode);

    /**
     * 获取监控点流信息
     * 
     * @param token
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:getStreamInfo")
    @WebResult(targetNamespace = "http://ws.vms.ivms6.hikvision.com")
    @RequestWrapper(localName = "getStreamInfo", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GetStreamInfo")
    @ResponseWrapper(localName = "getStreamInfoResponse", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GetStreamInfoResponse")
    public String getStreamInfo(
        @WebParam(name = "token", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String token,
        @WebParam(name = "cameraIndexCode", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String cameraIndexCode,
        @WebParam(name = "netZoneId", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Integer netZoneId);

    /**
     * 注册资源变化监听
     * 
     * @param ip
     * @param port
     * @return
     *     returns java.lang.Boolean
     */
    @WebMethod(action = "urn:registResourceChangeListener")
    @WebResult(targetNamespace = "http://ws.vms.ivms6.hikvision.com")
    @RequestWrapper(localName = "registResourceChangeListener", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.RegistResourceChangeListener")
    @ResponseWrapper(localName = "registResourceChangeListenerResponse", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.RegistResourceChangeListenerResponse")
    public Boolean registResourceChangeListener(
        @WebParam(name = "ip", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String ip,
        @WebParam(name = "port", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String port);

    /**
     * 资源权限校验
     * 
     * @param resType
     * @param resIndexCode
     * @param operCode
     * @param token
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:checkResourcePrivilege")
    @WebResult(targetNamespace = "http://ws.vms.ivms6.hikvision.com")
    @RequestWrapper(localName = "checkResourcePrivilege", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.CheckResourcePrivilege")
    @ResponseWrapper(localName = "checkResourcePrivilegeResponse", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.CheckResourcePrivilegeResponse")
    public String checkResourcePrivilege(
        @WebParam(name = "token", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String token,
        @WebParam(name = "resIndexCode", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String resIndexCode,
        @WebParam(name = "resType", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Integer resType,
        @WebParam(name = "operCode", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String operCode);

    /**
     * 设置监控点叠加内容
     * 
     * @param token
     * @param osdObj
     * @param cameraIndexCode
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:setOsdConfig")
    @WebResult(targetNamespace = "http://ws.vms.ivms6.hikvision.com")
    @RequestWrapper(localName = "setOsdConfig", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.SetOsdConfig")
    @ResponseWrapper(localName = "setOsdConfigResponse", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.SetOsdConfigResponse")
    public String setOsdConfig(
        @WebParam(name = "token", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String token,
        @WebParam(name = "osdObj", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String osdObj,
        @WebParam(name = "cameraIndexCode", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String cameraIndexCode);

    /**
     * 根据部门编码获取资源
     * 
     * @param orgCode
     * @param resType
     * @param operCode
     * @param token
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:getResourceByOrgCode")
    @WebResult(targetNamespace = "http://ws.vms.ivms6.hikvision.com")
    @RequestWrapper(localName = "getResourceByOrgCode", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GetResourceByOrgCode")
    @ResponseWrapper(localName = "getResourceByOrgCodeResponse", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GetResourceByOrgCodeResponse")
    public String getResourceByOrgCode(
        @WebParam(name = "token", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String token,
        @WebParam(name = "resType", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Integer resType,
        @WebParam(name = "orgCode", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String orgCode,
        @WebParam(name = "operCode", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String operCode);

    /**
     * 分页获取资源
     * 
     * @param pageNo
     * @param resType
     * @param pageSize
     * @param operCode
     * @param sort
     * @param orderBy
     * @param token
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:getResourceByPage")
    @WebResult(targetNamespace = "http://ws.vms.ivms6.hikvision.com")
    @RequestWrapper(localName = "getResourceByPage", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GetResourceByPage")
    @ResponseWrapper(localName = "getResourceByPageResponse", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GetResourceByPageResponse")
    public String getResourceByPage(
        @WebParam(name = "token", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String token,
        @WebParam(name = "resType", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Integer resType,
        @WebParam(name = "pageNo", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Integer pageNo,
        @WebParam(name = "pageSize", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Integer pageSize,
        @WebParam(name = "operCode", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String operCode,
        @WebParam(name = "orderBy", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String orderBy,
        @WebParam(name = "sort", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Integer sort);

    /**
     * 登出
     * 
     * @param tgc
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:sdkLogout")
    @WebResult(targetNamespace = "http://ws.vms.ivms6.hikvision.com")
    @RequestWrapper(localName = "sdkLogout", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.SdkLogout")
    @ResponseWrapper(localName = "sdkLogoutResponse", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.SdkLogoutResponse")
    public String sdkLogout(
        @WebParam(name = "tgc", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String tgc);

    /**
     * 根据编码查询资源
     * 
     * @param resType
     * @param resCodes
     * @param token
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:getResourceByCodes")
    @WebResult(targetNamespace = "http://ws.vms.ivms6.hikvision.com")
    @RequestWrapper(localName = "getResourceByCodes", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GetResourceByCodes")
    @ResponseWrapper(localName = "getResourceByCodesResponse", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GetResourceByCodesResponse")
    public String getResourceByCodes(
        @WebParam(name = "token", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String token,
        @WebParam(name = "resType", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Integer resType,
        @WebParam(name = "resCodes", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        List<String> resCodes);

    /**
     * 抓图
     * 
     * @param cameraIndexCode
     * @param token
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:snapPicture")
    @WebResult(targetNamespace = "http://ws.vms.ivms6.hikvision.com")
    @RequestWrapper(localName = "snapPicture", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.SnapPicture")
    @ResponseWrapper(localName = "snapPictureResponse", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.SnapPictureResponse")
    public String snapPicture(
        @WebParam(name = "token", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String token,
        @WebParam(name = "cameraIndexCode", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String cameraIndexCode);

    /**
     * 报警开关
     * 
     * @param token
     * @param controlValue
     * @param resType
     * @param alarmIoIndexCode
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:alarmIoControl")
    @WebResult(targetNamespace = "http://ws.vms.ivms6.hikvision.com")
    @RequestWrapper(localName = "alarmIoControl", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.AlarmIoControl")
    @ResponseWrapper(localName = "alarmIoControlResponse", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.AlarmIoControlResponse")
    public String alarmIoControl(
        @WebParam(name = "token", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String token,
        @WebParam(name = "resType", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Integer resType,
        @WebParam(name = "alarmIoIndexCode", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String alarmIoIndexCode,
        @WebParam(name = "controlValue", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Integer controlValue);

    /**
     * 替换巡航路线
     * 
     * @param presetJson
     * @param cruiseRoute
     * @param cameraIndexCode
     * @param token
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:newSetPresetListToCruisePath")
    @WebResult(targetNamespace = "http://ws.vms.ivms6.hikvision.com")
    @RequestWrapper(localName = "newSetPresetListToCruisePath", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.NewSetPresetListToCruisePath")
    @ResponseWrapper(localName = "newSetPresetListToCruisePathResponse", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.NewSetPresetListToCruisePathResponse")
    public String newSetPresetListToCruisePath(
        @WebParam(name = "token", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String token,
        @WebParam(name = "cameraIndexCode", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String cameraIndexCode,
        @WebParam(name = "cruiseRoute", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Integer cruiseRoute,
        @WebParam(name = "presetJson", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String presetJson);

    /**
     * 删除巡航路线里预置点
     * 
     * @param cameraIndexCode
     * @param index
     * @param cruiseRoute
     * @param deviceIndexCode
     * @param token
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:delPresetToCruisePathByNumber")
    @WebResult(targetNamespace = "http://ws.vms.ivms6.hikvision.com")
    @RequestWrapper(localName = "delPresetToCruisePathByNumber", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.DelPresetToCruisePathByNumber")
    @ResponseWrapper(localName = "delPresetToCruisePathByNumberResponse", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.DelPresetToCruisePathByNumberResponse")
    public String delPresetToCruisePathByNumber(
        @WebParam(name = "token", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String token,
        @WebParam(name = "deviceIndexCode", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String deviceIndexCode,
        @WebParam(name = "cameraIndexCode", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String cameraIndexCode,
        @WebParam(name = "cruiseRoute", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Integer cruiseRoute,
        @WebParam(name = "index", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Integer index);

    /**
     * 添加预置点到巡航路线
     * 
     * @param deviceIndexCode
     * @param speed
     * @param cruiseRoute
     * @param dwellTime
     * @param presetIndex
     * @param cameraIndexCode
     * @param token
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:addPresetToCruisePath")
    @WebResult(targetNamespace = "http://ws.vms.ivms6.hikvision.com")
    @RequestWrapper(localName = "addPresetToCruisePath", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.AddPresetToCruisePath")
    @ResponseWrapper(localName = "addPresetToCruisePathResponse", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.AddPresetToCruisePathResponse")
    public String addPresetToCruisePath(
        @WebParam(name = "token", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String token,
        @WebParam(name = "deviceIndexCode", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String deviceIndexCode,
        @WebParam(name = "cameraIndexCode", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String cameraIndexCode,
        @WebParam(name = "cruiseRoute", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Integer cruiseRoute,
        @WebParam(name = "presetIndex", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Integer presetIndex,
        @WebParam(name = "dwellTime", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Integer dwellTime,
        @WebParam(name = "speed", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Integer speed);

    /**
     * 修改预置点信息
     * 
     * @param presetNo
     * @param cameraIndexCode
     * @param token
     * @param deviceIndexCode
     * @param presetName
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:changePresetInfo")
    @WebResult(targetNamespace = "http://ws.vms.ivms6.hikvision.com")
    @RequestWrapper(localName = "changePresetInfo", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.ChangePresetInfo")
    @ResponseWrapper(localName = "changePresetInfoResponse", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.ChangePresetInfoResponse")
    public String changePresetInfo(
        @WebParam(name = "token", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String token,
        @WebParam(name = "deviceIndexCode", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String deviceIndexCode,
        @WebParam(name = "cameraIndexCode", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String cameraIndexCode,
        @WebParam(name = "presetNo", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Integer presetNo,
        @WebParam(name = "presetName", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String presetName);

    /**
     * 获取报警历史
     * 
     * @param alarmName
     * @param alarmLevels
     * @param orgIndexCodes
     * @param startTime
     * @param pageSize
     * @param sort
     * @param pageNo
     * @param sourceName
     * @param orderFields
     * @param sourceType
     * @param endTime
     * @param srcIndexCode
     * @param confirmStatus
     * @param token
     * @param sourceIndexCodes
     * @param alarmTypes
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:getAlarmHistory")
    @WebResult(targetNamespace = "http://ws.vms.ivms6.hikvision.com")
    @RequestWrapper(localName = "getAlarmHistory", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GetAlarmHistory")
    @ResponseWrapper(localName = "getAlarmHistoryResponse", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GetAlarmHistoryResponse")
    public String getAlarmHistory(
        @WebParam(name = "token", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String token,
        @WebParam(name = "alarmName", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String alarmName,
        @WebParam(name = "confirmStatus", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Integer confirmStatus,
        @WebParam(name = "sourceName", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String sourceName,
        @WebParam(name = "alarmTypes", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String alarmTypes,
        @WebParam(name = "alarmLevels", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String alarmLevels,
        @WebParam(name = "startTime", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String startTime,
        @WebParam(name = "endTime", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String endTime,
        @WebParam(name = "orderFields", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String orderFields,
        @WebParam(name = "sort", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Integer sort,
        @WebParam(name = "pageSize", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Integer pageSize,
        @WebParam(name = "pageNo", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Integer pageNo,
        @WebParam(name = "sourceIndexCodes", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String sourceIndexCodes,
        @WebParam(name = "sourceType", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Integer sourceType,
        @WebParam(name = "orgIndexCodes", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String orgIndexCodes,
        @WebParam(name = "srcIndexCode", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String srcIndexCode);

    /**
     * 获取预览OCX控件参数
     * 
     * @param token
     * @param cameraIndexCode
     * @param clientIp
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:getPreviewOcxOptions")
    @WebResult(targetNamespace = "http://ws.vms.ivms6.hikvision.com")
    @RequestWrapper(localName = "getPreviewOcxOptions", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GetPreviewOcxOptions")
    @ResponseWrapper(localName = "getPreviewOcxOptionsResponse", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GetPreviewOcxOptionsResponse")
    public String getPreviewOcxOptions(
        @WebParam(name = "token", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String token,
        @WebParam(name = "cameraIndexCode", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String cameraIndexCode,
        @WebParam(name = "clientIp", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String clientIp);

    /**
     * 根据tgc获取Token
     * 
     * @param tgc
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:applyToken")
    @WebResult(targetNamespace = "http://ws.vms.ivms6.hikvision.com")
    @RequestWrapper(localName = "applyToken", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.ApplyToken")
    @ResponseWrapper(localName = "applyTokenResponse", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.ApplyTokenResponse")
    public String applyToken(
        @WebParam(name = "tgc", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String tgc);

    /**
     * 获取回放OCX控件参数
     * 
     * @param token
     * @param endTime
     * @param cameraIndexCode
     * @param beginTime
     * @param clientIp
     * @param storeDeviceType
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:getPlaybackOcxOptions")
    @WebResult(targetNamespace = "http://ws.vms.ivms6.hikvision.com")
    @RequestWrapper(localName = "getPlaybackOcxOptions", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GetPlaybackOcxOptions")
    @ResponseWrapper(localName = "getPlaybackOcxOptionsResponse", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GetPlaybackOcxOptionsResponse")
    public String getPlaybackOcxOptions(
        @WebParam(name = "token", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String token,
        @WebParam(name = "cameraIndexCode", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String cameraIndexCode,
        @WebParam(name = "clientIp", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String clientIp,
        @WebParam(name = "beginTime", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String beginTime,
        @WebParam(name = "endTime", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String endTime,
        @WebParam(name = "storeDeviceType", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String storeDeviceType);

    /**
     * 资源变化通知
     * 
     * @param event
     * @param id
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:resourceListener")
    @WebResult(targetNamespace = "http://ws.vms.ivms6.hikvision.com")
    @RequestWrapper(localName = "resourceListener", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.ResourceListener")
    @ResponseWrapper(localName = "resourceListenerResponse", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.ResourceListenerResponse")
    public String resourceListener(
        @WebParam(name = "event", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String event,
        @WebParam(name = "id", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String id);

    /**
     * 获取预置点信息
     * 
     * @param cameraIndexCode
     * @param token
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:getPresetInfo")
    @WebResult(targetNamespace = "http://ws.vms.ivms6.hikvision.com")
    @RequestWrapper(localName = "getPresetInfo", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GetPresetInfo")
    @ResponseWrapper(localName = "getPresetInfoResponse", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GetPresetInfoResponse")
    public String getPresetInfo(
        @WebParam(name = "token", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String token,
        @WebParam(name = "cameraIndexCode", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String cameraIndexCode);

    /**
     * 组合属性查询资源列表
     * 
     * @param sort
     * @param queryName
     * @param queryOper
     * @param orderBy
     * @param queryValue
     * @param resType
     * @param pageSize
     * @param token
     * @param pageNo
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:getResourceByCondition")
    @WebResult(targetNamespace = "http://ws.vms.ivms6.hikvision.com")
    @RequestWrapper(localName = "getResourceByCondition", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GetResourceByCondition")
    @ResponseWrapper(localName = "getResourceByConditionResponse", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GetResourceByConditionResponse")
    public String getResourceByCondition(
        @WebParam(name = "token", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String token,
        @WebParam(name = "resType", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Integer resType,
        @WebParam(name = "pageNo", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Integer pageNo,
        @WebParam(name = "pageSize", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Integer pageSize,
        @WebParam(name = "queryName", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        List<String> queryName,
        @WebParam(name = "queryOper", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        List<String> queryOper,
        @WebParam(name = "queryValue", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        List<String> queryValue,
        @WebParam(name = "orderBy", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String orderBy,
        @WebParam(name = "sort", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Integer sort);

    /**
     * PTZ控制锁定/释放
     * 
     * @param controlValue
     * @param cameraIndexCode
     * @param token
     * @param lockTime
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:lockPtz")
    @WebResult(targetNamespace = "http://ws.vms.ivms6.hikvision.com")
    @RequestWrapper(localName = "lockPtz", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.LockPtz")
    @ResponseWrapper(localName = "lockPtzResponse", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.LockPtzResponse")
    public String lockPtz(
        @WebParam(name = "token", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String token,
        @WebParam(name = "cameraIndexCode", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String cameraIndexCode,
        @WebParam(name = "lockTime", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String lockTime,
        @WebParam(name = "controlValue", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String controlValue);

    /**
     * 通用PTZ控制
     * 
     * @param proprity
     * @param cameraIndexCode
     * @param action
     * @param token
     * @param command
     * @param speed
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:ptzControl")
    @WebResult(targetNamespace = "http://ws.vms.ivms6.hikvision.com")
    @RequestWrapper(localName = "ptzControl", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.PtzControl")
    @ResponseWrapper(localName = "ptzControlResponse", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.PtzControlResponse")
    public String ptzControl(
        @WebParam(name = "token", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String token,
        @WebParam(name = "cameraIndexCode", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String cameraIndexCode,
        @WebParam(name = "command", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String command,
        @WebParam(name = "proprity", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String proprity,
        @WebParam(name = "action", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String action,
        @WebParam(name = "speed", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String speed);

    /**
     * 抓图用于显示
     * 
     * @param cameraIndexCode
     * @param token
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:snapPictureToShow")
    @WebResult(targetNamespace = "http://ws.vms.ivms6.hikvision.com")
    @RequestWrapper(localName = "snapPictureToShow", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.SnapPictureToShow")
    @ResponseWrapper(localName = "snapPictureToShowResponse", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.SnapPictureToShowResponse")
    public String snapPictureToShow(
        @WebParam(name = "token", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String token,
        @WebParam(name = "cameraIndexCode", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String cameraIndexCode);

    /**
     * 设置巡航路线
     * 
     * @param deviceIndexCode
     * @param list
     * @param cruiseRoute
     * @param speed
     * @param dwellTime
     * @param cameraIndexCode
     * @param token
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:setPresetListToCruisePath")
    @WebResult(targetNamespace = "http://ws.vms.ivms6.hikvision.com")
    @RequestWrapper(localName = "setPresetListToCruisePath", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.SetPresetListToCruisePath")
    @ResponseWrapper(localName = "setPresetListToCruisePathResponse", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.SetPresetListToCruisePathResponse")
    public String setPresetListToCruisePath(
        @WebParam(name = "token", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String token,
        @WebParam(name = "deviceIndexCode", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String deviceIndexCode,
        @WebParam(name = "cameraIndexCode", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String cameraIndexCode,
        @WebParam(name = "cruiseRoute", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Integer cruiseRoute,
        @WebParam(name = "list", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String list,
        @WebParam(name = "dwellTime", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Integer dwellTime,
        @WebParam(name = "speed", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Integer speed);

    /**
     * 获取回放信息
     * 
     * @param token
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:getPlayBackInfo")
    @WebResult(targetNamespace = "http://ws.vms.ivms6.hikvision.com")
    @RequestWrapper(localName = "getPlayBackInfo", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GetPlayBackInfo")
    @ResponseWrapper(localName = "getPlayBackInfoResponse", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GetPlayBackInfoResponse")
    public String getPlayBackInfo(
        @WebParam(name = "token", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String token,
        @WebParam(name = "cameraIndexCode", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String cameraIndexCode,
        @WebParam(name = "netZoneId", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Integer netZoneId);

    /**
     * 使用SHA256编码密码
     * 
     * @param password
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:encodePwdBySHA256")
    @WebResult(targetNamespace = "http://ws.vms.ivms6.hikvision.com")
    @RequestWrapper(localName = "encodePwdBySHA256", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.EncodePwdBySHA256")
    @ResponseWrapper(localName = "encodePwdBySHA256Response", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.EncodePwdBySHA256Response")
    public String encodePwdBySHA256(
        @WebParam(name = "password", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String password);

    /**
     * 巡航控制
     * 
     * @param deviceIndexCode
     * @param cruiseRoute
     * @param command
     * @param cameraIndexCode
     * @param token
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:gotoCruisePath")
    @WebResult(targetNamespace = "http://ws.vms.ivms6.hikvision.com")
    @RequestWrapper(localName = "gotoCruisePath", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GotoCruisePath")
    @ResponseWrapper(localName = "gotoCruisePathResponse", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GotoCruisePathResponse")
    public String gotoCruisePath(
        @WebParam(name = "token", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String token,
        @WebParam(name = "deviceIndexCode", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String deviceIndexCode,
        @WebParam(name = "cameraIndexCode", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String cameraIndexCode,
        @WebParam(name = "cruiseRoute", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Integer cruiseRoute,
        @WebParam(name = "command", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String command);

    /**
     * 获取照片的访问地址
     * 
     * @param token
     * @param guid
     * @param protocol
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:getPictureUrl")
    @WebResult(targetNamespace = "http://ws.vms.ivms6.hikvision.com")
    @RequestWrapper(localName = "getPictureUrl", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GetPictureUrl")
    @ResponseWrapper(localName = "getPictureUrlResponse", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GetPictureUrlResponse")
    public String getPictureUrl(
        @WebParam(name = "token", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String token,
        @WebParam(name = "guid", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String guid,
        @WebParam(name = "protocol", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Integer protocol);

    /**
     * 获取全部Temp数据
     * 
     * @param token
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:getAllTemp")
    @WebResult(targetNamespace = "http://ws.vms.ivms6.hikvision.com")
    @RequestWrapper(localName = "getAllTemp", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GetAllTemp")
    @ResponseWrapper(localName = "getAllTempResponse", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GetAllTempResponse")
    public String getAllTemp(
        @WebParam(name = "token", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String token);

    /**
     * 获取报警抓图信息
     * 
     * @param triggerType
     * @param alarmNo
     * @param token
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:getAlarmTriggerPicInfo")
    @WebResult(targetNamespace = "http://ws.vms.ivms6.hikvision.com")
    @RequestWrapper(localName = "getAlarmTriggerPicInfo", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GetAlarmTriggerPicInfo")
    @ResponseWrapper(localName = "getAlarmTriggerPicInfoResponse", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GetAlarmTriggerPicInfoResponse")
    public String getAlarmTriggerPicInfo(
        @WebParam(name = "token", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String token,
        @WebParam(name = "alarmNo", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String alarmNo,
        @WebParam(name = "triggerType", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String triggerType);

    /**
     * 获取ITMS报警历史列表
     * 
     * @param tgc
     * @param startTime
     * @param stopTime
     * @param objectIndexCodes
     * @param pageNo
     * @param pageSize
     * @param eventTypes
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:getItmsAlarmHistory")
    @WebResult(targetNamespace = "http://ws.vms.ivms6.hikvision.com")
    @RequestWrapper(localName = "getItmsAlarmHistory", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GetItmsAlarmHistory")
    @ResponseWrapper(localName = "getItmsAlarmHistoryResponse", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GetItmsAlarmHistoryResponse")
    public String getItmsAlarmHistory(
        @WebParam(name = "tgc", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String tgc,
        @WebParam(name = "startTime", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String startTime,
        @WebParam(name = "stopTime", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String stopTime,
        @WebParam(name = "objectIndexCodes", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        List<String> objectIndexCodes,
        @WebParam(name = "eventTypes", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        List<String> eventTypes,
        @WebParam(name = "pageNo", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Integer pageNo,
        @WebParam(name = "pageSize", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Integer pageSize);

    /**
     * 获得显示Url
     * 
     * @param token
     * @param guid
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:getShowPictureUrl")
    @WebResult(targetNamespace = "http://ws.vms.ivms6.hikvision.com")
    @RequestWrapper(localName = "getShowPictureUrl", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GetShowPictureUrl")
    @ResponseWrapper(localName = "getShowPictureUrlResponse", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GetShowPictureUrlResponse")
    public String getShowPictureUrl(
        @WebParam(name = "token", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String token,
        @WebParam(name = "guid", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String guid);

    /**
     * 获取巡航列表
     * 
     * @param deviceIndexCode
     * @param cruiseRoute
     * @param cameraIndexCode
     * @param token
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:getCruisePath")
    @WebResult(targetNamespace = "http://ws.vms.ivms6.hikvision.com")
    @RequestWrapper(localName = "getCruisePath", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GetCruisePath")
    @ResponseWrapper(localName = "getCruisePathResponse", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GetCruisePathResponse")
    public String getCruisePath(
        @WebParam(name = "token", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String token,
        @WebParam(name = "deviceIndexCode", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String deviceIndexCode,
        @WebParam(name = "cameraIndexCode", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String cameraIndexCode,
        @WebParam(name = "cruiseRoute", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Integer cruiseRoute);

    /**
     * 获取监控点当前位置
     * 
     * @param cameraIndexCode
     * @param token
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:getPtzPosition")
    @WebResult(targetNamespace = "http://ws.vms.ivms6.hikvision.com")
    @RequestWrapper(localName = "getPtzPosition", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GetPtzPosition")
    @ResponseWrapper(localName = "getPtzPositionResponse", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GetPtzPositionResponse")
    public String getPtzPosition(
        @WebParam(name = "token", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String token,
        @WebParam(name = "cameraIndexCode", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String cameraIndexCode);

    /**
     * 按类型查询服务
     * 
     * @param token
     * @param serviceType
     * @param netzoneId
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:getServiceByType")
    @WebResult(targetNamespace = "http://ws.vms.ivms6.hikvision.com")
    @RequestWrapper(localName = "getServiceByType", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GetServiceByType")
    @ResponseWrapper(localName = "getServiceByTypeResponse", targetNamespace = "http://ws.vms.ivms6.hikvision.com", className = "com.hikvision.ivms6.vms.ws.GetServiceByTypeResponse")
    public String getServiceByType(
        @WebParam(name = "token", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        String token,
        @WebParam(name = "serviceType", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Integer serviceType,
        @WebParam(name = "netzoneId", targetNamespace = "http://ws.vms.ivms6.hikvision.com")
        Long netzoneId);

}
