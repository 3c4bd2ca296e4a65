/*
 * Registers the element names of a set of request and response wrapper pairs with JAXB, and builds
 * those wrappers and their string-valued child elements. The QName constants at the top hold the
 * element names. Each scoped create method pairs one constant with String.class and a scope class
 * in a new JAXBElement, and its @XmlElementDecl annotation gives JAXB the same namespace, name and
 * scope, so marshalling and unmarshalling resolve a child element the same way. Many declarations
 * share one constant, because names such as token, cameraIndexCode and return recur under many
 * operations and are told apart only by scope. The factory holds no instance state: the constants
 * are static final and every method returns a new object.
 */
package com.hikvision.ivms6.vms.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	/**
	 * Local name token in the service namespace. Every token declaration in this class reuses this
	 * one constant, from SetOsdConfig through GetStreamInfo, and each of them passes a different
	 * scope class. Renaming its local part would therefore rename the token child of every request
	 * wrapper at once, not only the one in the constant's name.
	 */
	private final static QName _SetOsdConfigToken_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "token");
	/**
	 * Used only by the SetOsdConfig scope. The value travels as a single String, so any structure
	 * inside it is the caller's to encode and the service's to parse.
	 */
	private final static QName _SetOsdConfigOsdObj_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "osdObj");
	/**
	 * Shared cameraIndexCode name, reused by every cameraIndexCode declaration in this class:
	 * SetOsdConfig, DelPresetToCruisePathByNumber, GetPlaybackOcxOptions, GetPtzPosition,
	 * SnapPictureToShow, GetPlayBackInfo, GetPresetInfo, SnapPicture, PtzControl,
	 * SetPresetListToCruisePath, AddPresetToCruisePath, NewSetPresetListToCruisePath,
	 * GotoCruisePath, GetPreviewOcxOptions, LockPtz, GetCruisePath, ChangePresetInfo and
	 * GetStreamInfo.
	 */
	private final static QName _SetOsdConfigCameraIndexCode_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "cameraIndexCode");
	/**
	 * The single return name used by every return declaration in this class, whatever the response
	 * wrapper. Since QName equality compares only namespace URI and local part, JAXB tells these
	 * declarations apart by scope alone. For example, a return child read inside SdkLoginResponse
	 * picks the SdkLoginResponse-scoped declaration, not the LockPtzResponse one.
	 */
	private final static QName _LockPtzResponseReturn_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "return");
	/**
	 * Appears only under DoorControl scope.
	 */
	private final static QName _DoorControlDoorIndexCode_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "doorIndexCode");
	/**
	 * Shared deviceIndexCode name for DelPresetToCruisePathByNumber, SetPresetListToCruisePath,
	 * AddPresetToCruisePath, GotoCruisePath, GetCruisePath and ChangePresetInfo. Each of those
	 * scopes also declares cameraIndexCode, so both identifiers can be sent side by side as
	 * separate elements.
	 */
	private final static QName _DelPresetToCruisePathByNumberDeviceIndexCode_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "deviceIndexCode");
	/**
	 * Only under GetPlaybackOcxOptions. The type code is carried as text, so a value such as "0"
	 * and a value such as "00" are different strings to JAXB.
	 */
	private final static QName _GetPlaybackOcxOptionsStoreDeviceType_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "storeDeviceType");
	/**
	 * Shared endTime name, used by GetPlaybackOcxOptions and GetAlarmHistory. GetItmsAlarmHistory
	 * ends its range with the separate stopTime element instead.
	 */
	private final static QName _GetPlaybackOcxOptionsEndTime_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "endTime");
	/**
	 * beginTime opens the playback range, while the alarm-history wrappers use startTime. The two
	 * are distinct XML names, so swapping one constant for the other changes the element on the
	 * wire.
	 */
	private final static QName _GetPlaybackOcxOptionsBeginTime_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "beginTime");
	/**
	 * Shared clientIp name for GetPlaybackOcxOptions, SdkLogin and GetPreviewOcxOptions. The
	 * address is plain text and is not parsed or checked here.
	 */
	private final static QName _GetPlaybackOcxOptionsClientIp_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "clientIp");
	/**
	 * Declared as String like every element in this class, so a port travels as text. For example,
	 * the port 8080 is sent as the characters "8080", and range checking, if any, happens outside
	 * this factory.
	 */
	private final static QName _RegistResourceChangeListenerPort_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "port");
	/**
	 * Pairs with port under RegistResourceChangeListener scope; both are built by separate factory
	 * methods and set independently.
	 */
	private final static QName _RegistResourceChangeListenerIp_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "ip");
	/**
	 * Shared password name for EncodePwdBySHA256 and SdkLogin. The JAXBElement only carries the
	 * string; nothing here hashes or alters it.
	 */
	private final static QName _EncodePwdBySHA256Password_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "password");
	/**
	 * Shared alarmIoIndexCode name for AlarmIoControl and GetAlarmIoStatus.
	 */
	private final static QName _AlarmIoControlAlarmIoIndexCode_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "alarmIoIndexCode");
	/**
	 * Used only under GetResourceByOrgCode scope.
	 */
	private final static QName _GetResourceByOrgCodeOrgCode_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "orgCode");
	/**
	 * Shared operCode name for GetResourceByOrgCode, CheckResourcePrivilege and GetResourceByPage.
	 */
	private final static QName _GetResourceByOrgCodeOperCode_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "operCode");
	/**
	 * One of the PtzControl children together with token, proprity, action, command and
	 * cameraIndexCode. The speed is carried as text, not as a number.
	 */
	private final static QName _PtzControlSpeed_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "speed");
	/**
	 * The local part is kept exactly as spelled, because QName comparison is exact and
	 * case-sensitive; an element named any other way would not match this declaration when
	 * reading.
	 */
	private final static QName _PtzControlProprity_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "proprity");
	/**
	 * Used only under PtzControl scope.
	 */
	private final static QName _PtzControlAction_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "action");
	/**
	 * Shared command name for PtzControl and GotoCruisePath.
	 */
	private final static QName _PtzControlCommand_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "command");
	/**
	 * event and id below are the two children declared for ResourceListener.
	 */
	private final static QName _ResourceListenerEvent_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "event");
	private final static QName _ResourceListenerId_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "id");
	/**
	 * Only SetPresetListToCruisePath uses this name. Although it is called list, the element is
	 * declared as a single String, so any list structure lives inside that one text value.
	 */
	private final static QName _SetPresetListToCruisePathList_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "list");
	/**
	 * sourceName through srcIndexCode are the filter and ordering children of GetAlarmHistory,
	 * which also reuses the shared token and endTime names.
	 */
	private final static QName _GetAlarmHistorySourceName_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "sourceName");
	/**
	 * The order specification is a single text value; JAXB does not interpret its content.
	 */
	private final static QName _GetAlarmHistoryOrderFields_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "orderFields");
	/**
	 * Shared startTime name for GetAlarmHistory and GetItmsAlarmHistory.
	 */
	private final static QName _GetAlarmHistoryStartTime_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "startTime");
	/**
	 * Despite the plural name, the element is one String, so several levels must be packed into a
	 * single text value by the caller.
	 */
	private final static QName _GetAlarmHistoryAlarmLevels_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "alarmLevels");
	/**
	 * Like the other plural names in this group, this carries a whole set of codes in one String
	 * element.
	 */
	private final static QName _GetAlarmHistorySourceIndexCodes_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "sourceIndexCodes");
	private final static QName _GetAlarmHistoryOrgIndexCodes_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "orgIndexCodes");
	/**
	 * Also a plural name mapped to one String value.
	 */
	private final static QName _GetAlarmHistoryAlarmTypes_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "alarmTypes");
	private final static QName _GetAlarmHistoryAlarmName_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "alarmName");
	/**
	 * srcIndexCode and sourceIndexCodes are separate elements under the same GetAlarmHistory scope
	 * and can be set independently.
	 */
	private final static QName _GetAlarmHistorySrcIndexCode_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "srcIndexCode");
	/**
	 * Shared guid name for GetPictureUrl and GetShowPictureUrl.
	 */
	private final static QName _GetPictureUrlGuid_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "guid");
	/**
	 * triggerType and alarmNo below are the GetAlarmTriggerPicInfo children besides token.
	 */
	private final static QName _GetAlarmTriggerPicInfoTriggerType_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "triggerType");
	private final static QName _GetAlarmTriggerPicInfoAlarmNo_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "alarmNo");
	/**
	 * Shared tgc name for SdkLogout, ApplyToken and GetItmsAlarmHistory. These three scopes carry
	 * tgc in place of the token element used by most other requests.
	 */
	private final static QName _SdkLogoutTgc_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "tgc");
	/**
	 * clientMac, loginAccount and serviceIp below belong to SdkLogin only. SdkLogin also reuses
	 * the shared password and clientIp names.
	 */
	private final static QName _SdkLoginClientMac_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "clientMac");
	private final static QName _SdkLoginLoginAccount_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "loginAccount");
	private final static QName _SdkLoginServiceIp_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "serviceIp");
	/**
	 * Shared orderBy name for GetResourceByCondition and GetResourceByPage.
	 */
	private final static QName _GetResourceByConditionOrderBy_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "orderBy");
	/**
	 * Used only under CheckResourcePrivilege scope, next to the shared token and operCode names.
	 */
	private final static QName _CheckResourcePrivilegeResIndexCode_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "resIndexCode");
	/**
	 * The preset data for NewSetPresetListToCruisePath is a single String element, so JSON text
	 * placed in it is escaped as ordinary XML character data when written.
	 */
	private final static QName _NewSetPresetListToCruisePathPresetJson_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "presetJson");
	/**
	 * Only GetItmsAlarmHistory uses stopTime; GetAlarmHistory closes its range with endTime, so
	 * the two history requests are not interchangeable field for field.
	 */
	private final static QName _GetItmsAlarmHistoryStopTime_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "stopTime");
	/**
	 * controlValue and lockTime below are LockPtz children alongside token and cameraIndexCode,
	 * and both are carried as text.
	 */
	private final static QName _LockPtzControlValue_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "controlValue");
	private final static QName _LockPtzLockTime_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "lockTime");
	/**
	 * Used only under ChangePresetInfo scope.
	 */
	private final static QName _ChangePresetInfoPresetName_QNAME = new QName(
			"http://ws.vms.ivms6.hikvision.com", "presetName");

	/**
	 * Returns a new, unpopulated SetOsdConfig. Its token, osdObj and cameraIndexCode children are
	 * wrapped by the three SetOsdConfig-scoped methods further down.
	 */
	public SetOsdConfig createSetOsdConfig() {
		return new SetOsdConfig();
	}

	/**
	 * The matching response wrapper; its only declared child is return, built by
	 * createLockPtzResponseReturn.
	 */
	public LockPtzResponse createLockPtzResponse() {
		return new LockPtzResponse();
	}

	/**
	 * Response wrapper whose return child comes from createGetPlayBackInfoResponseReturn.
	 */
	public GetPlayBackInfoResponse createGetPlayBackInfoResponse() {
		return new GetPlayBackInfoResponse();
	}

	/**
	 * Request wrapper with two declared children, token and doorIndexCode.
	 */
	public DoorControl createDoorControl() {
		return new DoorControl();
	}

	/**
	 * Response wrapper whose return child comes from createGetPreviewOcxOptionsResponseReturn.
	 */
	public GetPreviewOcxOptionsResponse createGetPreviewOcxOptionsResponse() {
		return new GetPreviewOcxOptionsResponse();
	}

	/**
	 * Request wrapper whose declared children are token, deviceIndexCode and cameraIndexCode.
	 */
	public DelPresetToCruisePathByNumber createDelPresetToCruisePathByNumber() {
		return new DelPresetToCruisePathByNumber();
	}

	/**
	 * Response wrapper for PtzControl; its return child uses the shared return name.
	 */
	public PtzControlResponse createPtzControlResponse() {
		return new PtzControlResponse();
	}

	/**
	 * Response wrapper for SetOsdConfig.
	 */
	public SetOsdConfigResponse createSetOsdConfigResponse() {
		return new SetOsdConfigResponse();
	}

	/**
	 * Response wrapper whose return is declared under its own scope.
	 */
	public GetResourceByOrgCodeResponse createGetResourceByOrgCodeResponse() {
		return new GetResourceByOrgCodeResponse();
	}

	/**
	 * Response wrapper for AddPresetToCruisePath.
	 */
	public AddPresetToCruisePathResponse createAddPresetToCruisePathResponse() {
		return new AddPresetToCruisePathResponse();
	}

	/**
	 * Request wrapper with the most varied children in this class after GetAlarmHistory: token,
	 * storeDeviceType, endTime, beginTime, clientIp and cameraIndexCode.
	 */
	public GetPlaybackOcxOptions createGetPlaybackOcxOptions() {
		return new GetPlaybackOcxOptions();
	}

	/**
	 * Request wrapper with port and ip children. Unlike most requests here, it has no token
	 * declaration, and its response wrapper has no return declaration in this class.
	 */
	public RegistResourceChangeListener createRegistResourceChangeListener() {
		return new RegistResourceChangeListener();
	}

	/**
	 * Request wrapper whose only declared child is password.
	 */
	public EncodePwdBySHA256 createEncodePwdBySHA256() {
		return new EncodePwdBySHA256();
	}

	/**
	 * Request wrapper with token and cameraIndexCode children.
	 */
	public GetPtzPosition createGetPtzPosition() {
		return new GetPtzPosition();
	}

	/**
	 * Response wrapper for EncodePwdBySHA256.
	 */
	public EncodePwdBySHA256Response createEncodePwdBySHA256Response() {
		return new EncodePwdBySHA256Response();
	}

	/**
	 * Request wrapper with token and cameraIndexCode, the same pair that SnapPicture declares
	 * under its own scope.
	 */
	public SnapPictureToShow createSnapPictureToShow() {
		return new SnapPictureToShow();
	}

	/**
	 * Response wrapper for GetServiceByType.
	 */
	public GetServiceByTypeResponse createGetServiceByTypeResponse() {
		return new GetServiceByTypeResponse();
	}

	/**
	 * Request wrapper with token and alarmIoIndexCode children.
	 */
	public AlarmIoControl createAlarmIoControl() {
		return new AlarmIoControl();
	}

	/**
	 * Response wrapper for GetAllTemp.
	 */
	public GetAllTempResponse createGetAllTempResponse() {
		return new GetAllTempResponse();
	}

	/**
	 * Response wrapper for SdkLogout.
	 */
	public SdkLogoutResponse createSdkLogoutResponse() {
		return new SdkLogoutResponse();
	}

	/**
	 * Request wrapper with token, orgCode and operCode children.
	 */
	public GetResourceByOrgCode createGetResourceByOrgCode() {
		return new GetResourceByOrgCode();
	}

	/**
	 * Request wrapper with token and cameraIndexCode children.
	 */
	public GetPlayBackInfo createGetPlayBackInfo() {
		return new GetPlayBackInfo();
	}

	/**
	 * Request wrapper with token and cameraIndexCode children.
	 */
	public GetPresetInfo createGetPresetInfo() {
		return new GetPresetInfo();
	}

	/**
	 * Request wrapper whose only declared child is token.
	 */
	public GetAllTemp createGetAllTemp() {
		return new GetAllTemp();
	}

	/**
	 * Response wrapper for GetCruisePath.
	 */
	public GetCruisePathResponse createGetCruisePathResponse() {
		return new GetCruisePathResponse();
	}

	/**
	 * Response wrapper for NewSetPresetListToCruisePath.
	 */
	public NewSetPresetListToCruisePathResponse createNewSetPresetListToCruisePathResponse() {
		return new NewSetPresetListToCruisePathResponse();
	}

	/**
	 * Response wrapper for ResourceListener.
	 */
	public ResourceListenerResponse createResourceListenerResponse() {
		return new ResourceListenerResponse();
	}

	/**
	 * Request wrapper with token and cameraIndexCode children.
	 */
	public SnapPicture createSnapPicture() {
		return new SnapPicture();
	}

	/**
	 * Request wrapper with six declared children: speed, token, proprity, action, command and
	 * cameraIndexCode.
	 */
	public PtzControl createPtzControl() {
		return new PtzControl();
	}

	/**
	 * Response wrapper for SnapPicture.
	 */
	public SnapPictureResponse createSnapPictureResponse() {
		return new SnapPictureResponse();
	}

	/**
	 * Request wrapper with event and id children and no token declaration.
	 */
	public ResourceListener createResourceListener() {
		return new ResourceListener();
	}

	/**
	 * Response wrapper for GetResourceByCondition.
	 */
	public GetResourceByConditionResponse createGetResourceByConditionResponse() {
		return new GetResourceByConditionResponse();
	}

	/**
	 * Response wrapper for ChangePresetInfo.
	 */
	public ChangePresetInfoResponse createChangePresetInfoResponse() {
		return new ChangePresetInfoResponse();
	}

	/**
	 * Request wrapper with token, deviceIndexCode, cameraIndexCode and list children.
	 */
	public SetPresetListToCruisePath createSetPresetListToCruisePath() {
		return new SetPresetListToCruisePath();
	}

	/**
	 * Response wrapper for GetResourceByCodes.
	 */
	public GetResourceByCodesResponse createGetResourceByCodesResponse() {
		return new GetResourceByCodesResponse();
	}

	/**
	 * Response wrapper for GetResourceByPage.
	 */
	public GetResourceByPageResponse createGetResourceByPageResponse() {
		return new GetResourceByPageResponse();
	}

	/**
	 * Request wrapper with the largest set of declared children: token, sourceName, orderFields,
	 * startTime, alarmLevels, sourceIndexCodes, orgIndexCodes, endTime, alarmTypes, alarmName and
	 * srcIndexCode.
	 */
	public GetAlarmHistory createGetAlarmHistory() {
		return new GetAlarmHistory();
	}

	/**
	 * Response wrapper for SetPresetListToCruisePath.
	 */
	public SetPresetListToCruisePathResponse createSetPresetListToCruisePathResponse() {
		return new SetPresetListToCruisePathResponse();
	}

	/**
	 * Request wrapper with token and guid children.
	 */
	public GetPictureUrl createGetPictureUrl() {
		return new GetPictureUrl();
	}

	/**
	 * Request wrapper with token, triggerType and alarmNo children.
	 */
	public GetAlarmTriggerPicInfo createGetAlarmTriggerPicInfo() {
		return new GetAlarmTriggerPicInfo();
	}

	/**
	 * Request wrapper whose only declared child is tgc.
	 */
	public SdkLogout createSdkLogout() {
		return new SdkLogout();
	}

	/**
	 * Request wrapper with clientMac, password, loginAccount, serviceIp and clientIp children and
	 * no token declaration.
	 */
	public SdkLogin createSdkLogin() {
		return new SdkLogin();
	}

	/**
	 * Response wrapper for SnapPictureToShow.
	 */
	public SnapPictureToShowResponse createSnapPictureToShowResponse() {
		return new SnapPictureToShowResponse();
	}

	/**
	 * Request wrapper with token, deviceIndexCode and cameraIndexCode children.
	 */
	public AddPresetToCruisePath createAddPresetToCruisePath() {
		return new AddPresetToCruisePath();
	}

	/**
	 * Response wrapper for GetPresetInfo.
	 */
	public GetPresetInfoResponse createGetPresetInfoResponse() {
		return new GetPresetInfoResponse();
	}

	/**
	 * Request wrapper with token and alarmIoIndexCode children.
	 */
	public GetAlarmIoStatus createGetAlarmIoStatus() {
		return new GetAlarmIoStatus();
	}

	/**
	 * Request wrapper with token and orderBy children.
	 */
	public GetResourceByCondition createGetResourceByCondition() {
		return new GetResourceByCondition();
	}

	/**
	 * Response wrapper for DoorControl.
	 */
	public DoorControlResponse createDoorControlResponse() {
		return new DoorControlResponse();
	}

	/**
	 * Request wrapper with token, resIndexCode and operCode children.
	 */
	public CheckResourcePrivilege createCheckResourcePrivilege() {
		return new CheckResourcePrivilege();
	}

	/**
	 * Response wrapper for GetShowPictureUrl.
	 */
	public GetShowPictureUrlResponse createGetShowPictureUrlResponse() {
		return new GetShowPictureUrlResponse();
	}

	/**
	 * Response wrapper for GotoCruisePath.
	 */
	public GotoCruisePathResponse createGotoCruisePathResponse() {
		return new GotoCruisePathResponse();
	}

	/**
	 * Request wrapper with token, presetJson and cameraIndexCode children.
	 */
	public NewSetPresetListToCruisePath createNewSetPresetListToCruisePath() {
		return new NewSetPresetListToCruisePath();
	}

	/**
	 * Request wrapper whose only declared child is tgc.
	 */
	public ApplyToken createApplyToken() {
		return new ApplyToken();
	}

	/**
	 * Response wrapper for DelPresetToCruisePathByNumber.
	 */
	public DelPresetToCruisePathByNumberResponse createDelPresetToCruisePathByNumberResponse() {
		return new DelPresetToCruisePathByNumberResponse();
	}

	/**
	 * Request wrapper whose only declared child is token.
	 */
	public GetResourceByCodes createGetResourceByCodes() {
		return new GetResourceByCodes();
	}

	/**
	 * Request wrapper with token, deviceIndexCode, command and cameraIndexCode children.
	 */
	public GotoCruisePath createGotoCruisePath() {
		return new GotoCruisePath();
	}

	/**
	 * Request wrapper with token, orderBy and operCode children.
	 */
	public GetResourceByPage createGetResourceByPage() {
		return new GetResourceByPage();
	}

	/**
	 * Response wrapper for GetItmsAlarmHistory.
	 */
	public GetItmsAlarmHistoryResponse createGetItmsAlarmHistoryResponse() {
		return new GetItmsAlarmHistoryResponse();
	}

	/**
	 * Response wrapper for CheckResourcePrivilege.
	 */
	public CheckResourcePrivilegeResponse createCheckResourcePrivilegeResponse() {
		return new CheckResourcePrivilegeResponse();
	}

	/**
	 * Response wrapper with no return declaration in this class, unlike the other response
	 * wrappers created here.
	 */
	public RegistResourceChangeListenerResponse createRegistResourceChangeListenerResponse() {
		return new RegistResourceChangeListenerResponse();
	}

	/**
	 * Response wrapper for GetPlaybackOcxOptions.
	 */
	public GetPlaybackOcxOptionsResponse createGetPlaybackOcxOptionsResponse() {
		return new GetPlaybackOcxOptionsResponse();
	}

	/**
	 * Request wrapper with startTime, stopTime and tgc children and no token declaration.
	 */
	public GetItmsAlarmHistory createGetItmsAlarmHistory() {
		return new GetItmsAlarmHistory();
	}

	/**
	 * Response wrapper for GetAlarmTriggerPicInfo.
	 */
	public GetAlarmTriggerPicInfoResponse createGetAlarmTriggerPicInfoResponse() {
		return new GetAlarmTriggerPicInfoResponse();
	}

	/**
	 * Response wrapper for SdkLogin.
	 */
	public SdkLoginResponse createSdkLoginResponse() {
		return new SdkLoginResponse();
	}

	/**
	 * Request wrapper with token, clientIp and cameraIndexCode children.
	 */
	public GetPreviewOcxOptions createGetPreviewOcxOptions() {
		return new GetPreviewOcxOptions();
	}

	/**
	 * Request wrapper with token and guid children, the same pair that GetPictureUrl declares.
	 */
	public GetShowPictureUrl createGetShowPictureUrl() {
		return new GetShowPictureUrl();
	}

	/**
	 * Request wrapper whose only declared child is token.
	 */
	public GetServiceByType createGetServiceByType() {
		return new GetServiceByType();
	}

	/**
	 * Response wrapper for AlarmIoControl.
	 */
	public AlarmIoControlResponse createAlarmIoControlResponse() {
		return new AlarmIoControlResponse();
	}

	/**
	 * Request wrapper with token, controlValue, lockTime and cameraIndexCode children.
	 */
	public LockPtz createLockPtz() {
		return new LockPtz();
	}

	/**
	 * Response wrapper for ApplyToken.
	 */
	public ApplyTokenResponse createApplyTokenResponse() {
		return new ApplyTokenResponse();
	}

	/**
	 * Request wrapper with token, deviceIndexCode and cameraIndexCode children.
	 */
	public GetCruisePath createGetCruisePath() {
		return new GetCruisePath();
	}

	/**
	 * Response wrapper for GetPtzPosition.
	 */
	public GetPtzPositionResponse createGetPtzPositionResponse() {
		return new GetPtzPositionResponse();
	}

	/**
	 * Response wrapper for GetAlarmHistory.
	 */
	public GetAlarmHistoryResponse createGetAlarmHistoryResponse() {
		return new GetAlarmHistoryResponse();
	}

	/**
	 * Response wrapper for GetAlarmIoStatus.
	 */
	public GetAlarmIoStatusResponse createGetAlarmIoStatusResponse() {
		return new GetAlarmIoStatusResponse();
	}

	/**
	 * Request wrapper with token, deviceIndexCode, cameraIndexCode and presetName children.
	 */
	public ChangePresetInfo createChangePresetInfo() {
		return new ChangePresetInfo();
	}

	/**
	 * Response wrapper for GetStreamInfo.
	 */
	public GetStreamInfoResponse createGetStreamInfoResponse() {
		return new GetStreamInfoResponse();
	}

	/**
	 * Request wrapper with token and cameraIndexCode children.
	 */
	public GetStreamInfo createGetStreamInfo() {
		return new GetStreamInfo();
	}

	/**
	 * Response wrapper for GetPictureUrl, the last bean created by this factory.
	 */
	public GetPictureUrlResponse createGetPictureUrlResponse() {
		return new GetPictureUrlResponse();
	}

	/**
	 * The first scoped declaration. The annotation's namespace, name and scope must match the
	 * QName constant and scope class passed to the constructor below, or writing and reading would
	 * disagree about this element. A null value is accepted by JAXBElement and gives an element
	 * whose isNil() is true, while a missing JAXBElement means the element is absent altogether.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "token", scope = SetOsdConfig.class)
	public JAXBElement<String> createSetOsdConfigToken(String value) {
		return new JAXBElement<String>(_SetOsdConfigToken_QNAME, String.class,
				SetOsdConfig.class, value);
	}

	/**
	 * Wraps the osdObj text for SetOsdConfig; the scope ties this declaration to that one wrapper
	 * class.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "osdObj", scope = SetOsdConfig.class)
	public JAXBElement<String> createSetOsdConfigOsdObj(String value) {
		return new JAXBElement<String>(_SetOsdConfigOsdObj_QNAME, String.class,
				SetOsdConfig.class, value);
	}

	/**
	 * With scope SetOsdConfig, a cameraIndexCode child read inside SetOsdConfig maps here, even
	 * though the same QName is declared under many other scopes below.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "cameraIndexCode", scope = SetOsdConfig.class)
	public JAXBElement<String> createSetOsdConfigCameraIndexCode(String value) {
		return new JAXBElement<String>(_SetOsdConfigCameraIndexCode_QNAME,
				String.class, SetOsdConfig.class, value);
	}

	/**
	 * The first of the return declarations. Each one reuses _LockPtzResponseReturn_QNAME and
	 * differs only in scope, so this one applies only inside LockPtzResponse.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "return", scope = LockPtzResponse.class)
	public JAXBElement<String> createLockPtzResponseReturn(String value) {
		return new JAXBElement<String>(_LockPtzResponseReturn_QNAME,
				String.class, LockPtzResponse.class, value);
	}

	/**
	 * Reuses the shared return QName, which is named after LockPtzResponse but carries no tie to
	 * it; the scope argument alone picks GetPlayBackInfoResponse.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "return", scope = GetPlayBackInfoResponse.class)
	public JAXBElement<String> createGetPlayBackInfoResponseReturn(String value) {
		return new JAXBElement<String>(_LockPtzResponseReturn_QNAME,
				String.class, GetPlayBackInfoResponse.class, value);
	}

	/**
	 * Reuses the token constant named after SetOsdConfig; the DoorControl scope keeps this
	 * declaration separate from that one.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "token", scope = DoorControl.class)
	public JAXBElement<String> createDoorControlToken(String value) {
		return new JAXBElement<String>(_SetOsdConfigToken_QNAME, String.class,
				DoorControl.class, value);
	}

	/**
	 * doorIndexCode is declared only here, so this is the single place to change if that element's
	 * name or type changes.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "doorIndexCode", scope = DoorControl.class)
	public JAXBElement<String> createDoorControlDoorIndexCode(String value) {
		return new JAXBElement<String>(_DoorControlDoorIndexCode_QNAME,
				String.class, DoorControl.class, value);
	}

	/**
	 * Return declaration scoped to GetPreviewOcxOptionsResponse.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "return", scope = GetPreviewOcxOptionsResponse.class)
	public JAXBElement<String> createGetPreviewOcxOptionsResponseReturn(
			String value) {
		return new JAXBElement<String>(_LockPtzResponseReturn_QNAME,
				String.class, GetPreviewOcxOptionsResponse.class, value);
	}

	/**
	 * Token declaration for DelPresetToCruisePathByNumber.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "token", scope = DelPresetToCruisePathByNumber.class)
	public JAXBElement<String> createDelPresetToCruisePathByNumberToken(
			String value) {
		return new JAXBElement<String>(_SetOsdConfigToken_QNAME, String.class,
				DelPresetToCruisePathByNumber.class, value);
	}

	/**
	 * First use of the shared deviceIndexCode constant. The same QName appears below under five
	 * more scopes, each separated by its scope class.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "deviceIndexCode", scope = DelPresetToCruisePathByNumber.class)
	public JAXBElement<String> createDelPresetToCruisePathByNumberDeviceIndexCode(
			String value) {
		return new JAXBElement<String>(
				_DelPresetToCruisePathByNumberDeviceIndexCode_QNAME,
				String.class, DelPresetToCruisePathByNumber.class, value);
	}

	/**
	 * Scoped cameraIndexCode for DelPresetToCruisePathByNumber.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "cameraIndexCode", scope = DelPresetToCruisePathByNumber.class)
	public JAXBElement<String> createDelPresetToCruisePathByNumberCameraIndexCode(
			String value) {
		return new JAXBElement<String>(_SetOsdConfigCameraIndexCode_QNAME,
				String.class, DelPresetToCruisePathByNumber.class, value);
	}

	/**
	 * Return declaration scoped to PtzControlResponse.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "return", scope = PtzControlResponse.class)
	public JAXBElement<String> createPtzControlResponseReturn(String value) {
		return new JAXBElement<String>(_LockPtzResponseReturn_QNAME,
				String.class, PtzControlResponse.class, value);
	}

	/**
	 * Return declaration scoped to SetOsdConfigResponse.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "return", scope = SetOsdConfigResponse.class)
	public JAXBElement<String> createSetOsdConfigResponseReturn(String value) {
		return new JAXBElement<String>(_LockPtzResponseReturn_QNAME,
				String.class, SetOsdConfigResponse.class, value);
	}

	/**
	 * Return declaration scoped to GetResourceByOrgCodeResponse.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "return", scope = GetResourceByOrgCodeResponse.class)
	public JAXBElement<String> createGetResourceByOrgCodeResponseReturn(
			String value) {
		return new JAXBElement<String>(_LockPtzResponseReturn_QNAME,
				String.class, GetResourceByOrgCodeResponse.class, value);
	}

	/**
	 * Return declaration scoped to AddPresetToCruisePathResponse.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "return", scope = AddPresetToCruisePathResponse.class)
	public JAXBElement<String> createAddPresetToCruisePathResponseReturn(
			String value) {
		return new JAXBElement<String>(_LockPtzResponseReturn_QNAME,
				String.class, AddPresetToCruisePathResponse.class, value);
	}

	/**
	 * Token declaration for GetPlaybackOcxOptions.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "token", scope = GetPlaybackOcxOptions.class)
	public JAXBElement<String> createGetPlaybackOcxOptionsToken(String value) {
		return new JAXBElement<String>(_SetOsdConfigToken_QNAME, String.class,
				GetPlaybackOcxOptions.class, value);
	}

	/**
	 * storeDeviceType is declared only under this scope.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "storeDeviceType", scope = GetPlaybackOcxOptions.class)
	public JAXBElement<String> createGetPlaybackOcxOptionsStoreDeviceType(
			String value) {
		return new JAXBElement<String>(
				_GetPlaybackOcxOptionsStoreDeviceType_QNAME, String.class,
				GetPlaybackOcxOptions.class, value);
	}

	/**
	 * First use of the endTime constant; GetAlarmHistory reuses it further down under its own
	 * scope.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "endTime", scope = GetPlaybackOcxOptions.class)
	public JAXBElement<String> createGetPlaybackOcxOptionsEndTime(String value) {
		return new JAXBElement<String>(_GetPlaybackOcxOptionsEndTime_QNAME,
				String.class, GetPlaybackOcxOptions.class, value);
	}

	/**
	 * beginTime exists only under GetPlaybackOcxOptions; other time ranges in this class start
	 * with startTime.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "beginTime", scope = GetPlaybackOcxOptions.class)
	public JAXBElement<String> createGetPlaybackOcxOptionsBeginTime(String value) {
		return new JAXBElement<String>(_GetPlaybackOcxOptionsBeginTime_QNAME,
				String.class, GetPlaybackOcxOptions.class, value);
	}

	/**
	 * First use of the clientIp constant; SdkLogin and GetPreviewOcxOptions reuse it later.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "clientIp", scope = GetPlaybackOcxOptions.class)
	public JAXBElement<String> createGetPlaybackOcxOptionsClientIp(String value) {
		return new JAXBElement<String>(_GetPlaybackOcxOptionsClientIp_QNAME,
				String.class, GetPlaybackOcxOptions.class, value);
	}

	/**
	 * Scoped cameraIndexCode for GetPlaybackOcxOptions.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "cameraIndexCode", scope = GetPlaybackOcxOptions.class)
	public JAXBElement<String> createGetPlaybackOcxOptionsCameraIndexCode(
			String value) {
		return new JAXBElement<String>(_SetOsdConfigCameraIndexCode_QNAME,
				String.class, GetPlaybackOcxOptions.class, value);
	}

	/**
	 * Wraps the listener port as text. For example, passing "9090" yields a port element
	 * containing 9090; nothing here checks that the text is numeric.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "port", scope = RegistResourceChangeListener.class)
	public JAXBElement<String> createRegistResourceChangeListenerPort(
			String value) {
		return new JAXBElement<String>(_RegistResourceChangeListenerPort_QNAME,
				String.class, RegistResourceChangeListener.class, value);
	}

	/**
	 * ip is declared only under RegistResourceChangeListener, paired with port above.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "ip", scope = RegistResourceChangeListener.class)
	public JAXBElement<String> createRegistResourceChangeListenerIp(String value) {
		return new JAXBElement<String>(_RegistResourceChangeListenerIp_QNAME,
				String.class, RegistResourceChangeListener.class, value);
	}

	/**
	 * First use of the password constant, scoped to EncodePwdBySHA256; SdkLogin declares the same
	 * name under its own scope.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "password", scope = EncodePwdBySHA256.class)
	public JAXBElement<String> createEncodePwdBySHA256Password(String value) {
		return new JAXBElement<String>(_EncodePwdBySHA256Password_QNAME,
				String.class, EncodePwdBySHA256.class, value);
	}

	/**
	 * Token declaration for GetPtzPosition.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "token", scope = GetPtzPosition.class)
	public JAXBElement<String> createGetPtzPositionToken(String value) {
		return new JAXBElement<String>(_SetOsdConfigToken_QNAME, String.class,
				GetPtzPosition.class, value);
	}

	/**
	 * Scoped cameraIndexCode for GetPtzPosition.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "cameraIndexCode", scope = GetPtzPosition.class)
	public JAXBElement<String> createGetPtzPositionCameraIndexCode(String value) {
		return new JAXBElement<String>(_SetOsdConfigCameraIndexCode_QNAME,
				String.class, GetPtzPosition.class, value);
	}

	/**
	 * Return declaration scoped to EncodePwdBySHA256Response.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "return", scope = EncodePwdBySHA256Response.class)
	public JAXBElement<String> createEncodePwdBySHA256ResponseReturn(
			String value) {
		return new JAXBElement<String>(_LockPtzResponseReturn_QNAME,
				String.class, EncodePwdBySHA256Response.class, value);
	}

	/**
	 * Token declaration for SnapPictureToShow.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "token", scope = SnapPictureToShow.class)
	public JAXBElement<String> createSnapPictureToShowToken(String value) {
		return new JAXBElement<String>(_SetOsdConfigToken_QNAME, String.class,
				SnapPictureToShow.class, value);
	}

	/**
	 * Scoped cameraIndexCode for SnapPictureToShow.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "cameraIndexCode", scope = SnapPictureToShow.class)
	public JAXBElement<String> createSnapPictureToShowCameraIndexCode(
			String value) {
		return new JAXBElement<String>(_SetOsdConfigCameraIndexCode_QNAME,
				String.class, SnapPictureToShow.class, value);
	}

	/**
	 * Return declaration scoped to GetServiceByTypeResponse.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "return", scope = GetServiceByTypeResponse.class)
	public JAXBElement<String> createGetServiceByTypeResponseReturn(String value) {
		return new JAXBElement<String>(_LockPtzResponseReturn_QNAME,
				String.class, GetServiceByTypeResponse.class, value);
	}

	/**
	 * Token declaration for AlarmIoControl.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "token", scope = AlarmIoControl.class)
	public JAXBElement<String> createAlarmIoControlToken(String value) {
		return new JAXBElement<String>(_SetOsdConfigToken_QNAME, String.class,
				AlarmIoControl.class, value);
	}

	/**
	 * First use of the alarmIoIndexCode constant; GetAlarmIoStatus reuses it below.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "alarmIoIndexCode", scope = AlarmIoControl.class)
	public JAXBElement<String> createAlarmIoControlAlarmIoIndexCode(
			String value) {
		return new JAXBElement<String>(_AlarmIoControlAlarmIoIndexCode_QNAME,
				String.class, AlarmIoControl.class, value);
	}

	/**
	 * Return declaration scoped to GetAllTempResponse.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "return", scope = GetAllTempResponse.class)
	public JAXBElement<String> createGetAllTempResponseReturn(String value) {
		return new JAXBElement<String>(_LockPtzResponseReturn_QNAME,
				String.class, GetAllTempResponse.class, value);
	}

	/**
	 * Return declaration scoped to SdkLogoutResponse.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "return", scope = SdkLogoutResponse.class)
	public JAXBElement<String> createSdkLogoutResponseReturn(String value) {
		return new JAXBElement<String>(_LockPtzResponseReturn_QNAME,
				String.class, SdkLogoutResponse.class, value);
	}

	/**
	 * Token declaration for GetResourceByOrgCode.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "token", scope = GetResourceByOrgCode.class)
	public JAXBElement<String> createGetResourceByOrgCodeToken(String value) {
		return new JAXBElement<String>(_SetOsdConfigToken_QNAME, String.class,
				GetResourceByOrgCode.class, value);
	}

	/**
	 * orgCode is declared only under this scope.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "orgCode", scope = GetResourceByOrgCode.class)
	public JAXBElement<String> createGetResourceByOrgCodeOrgCode(String value) {
		return new JAXBElement<String>(_GetResourceByOrgCodeOrgCode_QNAME,
				String.class, GetResourceByOrgCode.class, value);
	}

	/**
	 * First use of the operCode constant; CheckResourcePrivilege and GetResourceByPage reuse it.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "operCode", scope = GetResourceByOrgCode.class)
	public JAXBElement<String> createGetResourceByOrgCodeOperCode(String value) {
		return new JAXBElement<String>(_GetResourceByOrgCodeOperCode_QNAME,
				String.class, GetResourceByOrgCode.class, value);
	}

	/**
	 * Token declaration for GetPlayBackInfo.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "token", scope = GetPlayBackInfo.class)
	public JAXBElement<String> createGetPlayBackInfoToken(String value) {
		return new JAXBElement<String>(_SetOsdConfigToken_QNAME, String.class,
				GetPlayBackInfo.class, value);
	}

	/**
	 * Scoped cameraIndexCode for GetPlayBackInfo.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "cameraIndexCode", scope = GetPlayBackInfo.class)
	public JAXBElement<String> createGetPlayBackInfoCameraIndexCode(String value) {
		return new JAXBElement<String>(_SetOsdConfigCameraIndexCode_QNAME,
				String.class, GetPlayBackInfo.class, value);
	}

	/**
	 * Token declaration for GetPresetInfo.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "token", scope = GetPresetInfo.class)
	public JAXBElement<String> createGetPresetInfoToken(String value) {
		return new JAXBElement<String>(_SetOsdConfigToken_QNAME, String.class,
				GetPresetInfo.class, value);
	}

	/**
	 * Scoped cameraIndexCode for GetPresetInfo.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "cameraIndexCode", scope = GetPresetInfo.class)
	public JAXBElement<String> createGetPresetInfoCameraIndexCode(String value) {
		return new JAXBElement<String>(_SetOsdConfigCameraIndexCode_QNAME,
				String.class, GetPresetInfo.class, value);
	}

	/**
	 * Token is the only element declared for GetAllTemp, so this is its whole scoped vocabulary
	 * here.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "token", scope = GetAllTemp.class)
	public JAXBElement<String> createGetAllTempToken(String value) {
		return new JAXBElement<String>(_SetOsdConfigToken_QNAME, String.class,
				GetAllTemp.class, value);
	}

	/**
	 * Return declaration scoped to GetCruisePathResponse.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "return", scope = GetCruisePathResponse.class)
	public JAXBElement<String> createGetCruisePathResponseReturn(String value) {
		return new JAXBElement<String>(_LockPtzResponseReturn_QNAME,
				String.class, GetCruisePathResponse.class, value);
	}

	/**
	 * Return declaration scoped to NewSetPresetListToCruisePathResponse.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "return", scope = NewSetPresetListToCruisePathResponse.class)
	public JAXBElement<String> createNewSetPresetListToCruisePathResponseReturn(
			String value) {
		return new JAXBElement<String>(_LockPtzResponseReturn_QNAME,
				String.class, NewSetPresetListToCruisePathResponse.class, value);
	}

	/**
	 * Return declaration scoped to ResourceListenerResponse.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "return", scope = ResourceListenerResponse.class)
	public JAXBElement<String> createResourceListenerResponseReturn(String value) {
		return new JAXBElement<String>(_LockPtzResponseReturn_QNAME,
				String.class, ResourceListenerResponse.class, value);
	}

	/**
	 * Token declaration for SnapPicture.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "token", scope = SnapPicture.class)
	public JAXBElement<String> createSnapPictureToken(String value) {
		return new JAXBElement<String>(_SetOsdConfigToken_QNAME, String.class,
				SnapPicture.class, value);
	}

	/**
	 * Scoped cameraIndexCode for SnapPicture.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "cameraIndexCode", scope = SnapPicture.class)
	public JAXBElement<String> createSnapPictureCameraIndexCode(String value) {
		return new JAXBElement<String>(_SetOsdConfigCameraIndexCode_QNAME,
				String.class, SnapPicture.class, value);
	}

	/**
	 * speed is declared only under PtzControl and is carried as text.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "speed", scope = PtzControl.class)
	public JAXBElement<String> createPtzControlSpeed(String value) {
		return new JAXBElement<String>(_PtzControlSpeed_QNAME, String.class,
				PtzControl.class, value);
	}

	/**
	 * Token declaration for PtzControl.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "token", scope = PtzControl.class)
	public JAXBElement<String> createPtzControlToken(String value) {
		return new JAXBElement<String>(_SetOsdConfigToken_QNAME, String.class,
				PtzControl.class, value);
	}

	/**
	 * proprity is declared only here; the local name in the annotation must stay identical to the
	 * constant's local part for reads to match.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "proprity", scope = PtzControl.class)
	public JAXBElement<String> createPtzControlProprity(String value) {
		return new JAXBElement<String>(_PtzControlProprity_QNAME, String.class,
				PtzControl.class, value);
	}

	/**
	 * action is declared only under PtzControl.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "action", scope = PtzControl.class)
	public JAXBElement<String> createPtzControlAction(String value) {
		return new JAXBElement<String>(_PtzControlAction_QNAME, String.class,
				PtzControl.class, value);
	}

	/**
	 * First use of the command constant; GotoCruisePath reuses it under its own scope.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "command", scope = PtzControl.class)
	public JAXBElement<String> createPtzControlCommand(String value) {
		return new JAXBElement<String>(_PtzControlCommand_QNAME, String.class,
				PtzControl.class, value);
	}

	/**
	 * Scoped cameraIndexCode for PtzControl.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "cameraIndexCode", scope = PtzControl.class)
	public JAXBElement<String> createPtzControlCameraIndexCode(String value) {
		return new JAXBElement<String>(_SetOsdConfigCameraIndexCode_QNAME,
				String.class, PtzControl.class, value);
	}

	/**
	 * Return declaration scoped to SnapPictureResponse.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "return", scope = SnapPictureResponse.class)
	public JAXBElement<String> createSnapPictureResponseReturn(String value) {
		return new JAXBElement<String>(_LockPtzResponseReturn_QNAME,
				String.class, SnapPictureResponse.class, value);
	}

	/**
	 * event is declared only under ResourceListener.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "event", scope = ResourceListener.class)
	public JAXBElement<String> createResourceListenerEvent(String value) {
		return new JAXBElement<String>(_ResourceListenerEvent_QNAME,
				String.class, ResourceListener.class, value);
	}

	/**
	 * id is declared only under ResourceListener.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "id", scope = ResourceListener.class)
	public JAXBElement<String> createResourceListenerId(String value) {
		return new JAXBElement<String>(_ResourceListenerId_QNAME,
				String.class, ResourceListener.class, value);
	}

	/**
	 * Return declaration scoped to GetResourceByConditionResponse.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "return", scope = GetResourceByConditionResponse.class)
	public JAXBElement<String> createGetResourceByConditionResponseReturn(
			String value) {
		return new JAXBElement<String>(_LockPtzResponseReturn_QNAME,
				String.class, GetResourceByConditionResponse.class, value);
	}

	/**
	 * Return declaration scoped to ChangePresetInfoResponse.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "return", scope = ChangePresetInfoResponse.class)
	public JAXBElement<String> createChangePresetInfoResponseReturn(String value) {
		return new JAXBElement<String>(_LockPtzResponseReturn_QNAME,
				String.class, ChangePresetInfoResponse.class, value);
	}

	/**
	 * Token declaration for SetPresetListToCruisePath.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "token", scope = SetPresetListToCruisePath.class)
	public JAXBElement<String> createSetPresetListToCruisePathToken(
			String value) {
		return new JAXBElement<String>(_SetOsdConfigToken_QNAME, String.class,
				SetPresetListToCruisePath.class, value);
	}

	/**
	 * Reuses the shared deviceIndexCode constant under the SetPresetListToCruisePath scope.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "deviceIndexCode", scope = SetPresetListToCruisePath.class)
	public JAXBElement<String> createSetPresetListToCruisePathDeviceIndexCode(
			String value) {
		return new JAXBElement<String>(
				_DelPresetToCruisePathByNumberDeviceIndexCode_QNAME,
				String.class, SetPresetListToCruisePath.class, value);
	}

	/**
	 * Scoped cameraIndexCode for SetPresetListToCruisePath.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "cameraIndexCode", scope = SetPresetListToCruisePath.class)
	public JAXBElement<String> createSetPresetListToCruisePathCameraIndexCode(
			String value) {
		return new JAXBElement<String>(_SetOsdConfigCameraIndexCode_QNAME,
				String.class, SetPresetListToCruisePath.class, value);
	}

	/**
	 * list is declared only here; its whole content is one String value.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "list", scope = SetPresetListToCruisePath.class)
	public JAXBElement<String> createSetPresetListToCruisePathList(String value) {
		return new JAXBElement<String>(_SetPresetListToCruisePathList_QNAME,
				String.class, SetPresetListToCruisePath.class, value);
	}

	/**
	 * Return declaration scoped to GetResourceByCodesResponse.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "return", scope = GetResourceByCodesResponse.class)
	public JAXBElement<String> createGetResourceByCodesResponseReturn(
			String value) {
		return new JAXBElement<String>(_LockPtzResponseReturn_QNAME,
				String.class, GetResourceByCodesResponse.class, value);
	}

	/**
	 * Return declaration scoped to GetResourceByPageResponse.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "return", scope = GetResourceByPageResponse.class)
	public JAXBElement<String> createGetResourceByPageResponseReturn(String value) {
		return new JAXBElement<String>(_LockPtzResponseReturn_QNAME,
				String.class, GetResourceByPageResponse.class, value);
	}

	/**
	 * Token declaration opening the GetAlarmHistory group, the largest set of scoped declarations
	 * in this class.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "token", scope = GetAlarmHistory.class)
	public JAXBElement<String> createGetAlarmHistoryToken(String value) {
		return new JAXBElement<String>(_SetOsdConfigToken_QNAME, String.class,
				GetAlarmHistory.class, value);
	}

	/**
	 * sourceName is declared only under GetAlarmHistory.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "sourceName", scope = GetAlarmHistory.class)
	public JAXBElement<String> createGetAlarmHistorySourceName(String value) {
		return new JAXBElement<String>(_GetAlarmHistorySourceName_QNAME,
				String.class, GetAlarmHistory.class, value);
	}

	/**
	 * orderFields is declared only under GetAlarmHistory.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "orderFields", scope = GetAlarmHistory.class)
	public JAXBElement<String> createGetAlarmHistoryOrderFields(String value) {
		return new JAXBElement<String>(_GetAlarmHistoryOrderFields_QNAME,
				String.class, GetAlarmHistory.class, value);
	}

	/**
	 * First use of the startTime constant; GetItmsAlarmHistory reuses it.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "startTime", scope = GetAlarmHistory.class)
	public JAXBElement<String> createGetAlarmHistoryStartTime(String value) {
		return new JAXBElement<String>(_GetAlarmHistoryStartTime_QNAME,
				String.class, GetAlarmHistory.class, value);
	}

	/**
	 * Wraps the whole alarmLevels set as one text value.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "alarmLevels", scope = GetAlarmHistory.class)
	public JAXBElement<String> createGetAlarmHistoryAlarmLevels(String value) {
		return new JAXBElement<String>(_GetAlarmHistoryAlarmLevels_QNAME,
				String.class, GetAlarmHistory.class, value);
	}

	/**
	 * Wraps the whole sourceIndexCodes set as one text value.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "sourceIndexCodes", scope = GetAlarmHistory.class)
	public JAXBElement<String> createGetAlarmHistorySourceIndexCodes(
			String value) {
		return new JAXBElement<String>(_GetAlarmHistorySourceIndexCodes_QNAME,
				String.class, GetAlarmHistory.class, value);
	}

	/**
	 * Wraps the whole orgIndexCodes set as one text value.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "orgIndexCodes", scope = GetAlarmHistory.class)
	public JAXBElement<String> createGetAlarmHistoryOrgIndexCodes(String value) {
		return new JAXBElement<String>(_GetAlarmHistoryOrgIndexCodes_QNAME,
				String.class, GetAlarmHistory.class, value);
	}

	/**
	 * Reuses the endTime constant first declared for GetPlaybackOcxOptions; the scope here keeps
	 * the two declarations apart.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "endTime", scope = GetAlarmHistory.class)
	public JAXBElement<String> createGetAlarmHistoryEndTime(String value) {
		return new JAXBElement<String>(_GetPlaybackOcxOptionsEndTime_QNAME,
				String.class, GetAlarmHistory.class, value);
	}

	/**
	 * Wraps the whole alarmTypes set as one text value.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "alarmTypes", scope = GetAlarmHistory.class)
	public JAXBElement<String> createGetAlarmHistoryAlarmTypes(String value) {
		return new JAXBElement<String>(_GetAlarmHistoryAlarmTypes_QNAME,
				String.class, GetAlarmHistory.class, value);
	}

	/**
	 * alarmName is declared only under GetAlarmHistory.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "alarmName", scope = GetAlarmHistory.class)
	public JAXBElement<String> createGetAlarmHistoryAlarmName(String value) {
		return new JAXBElement<String>(_GetAlarmHistoryAlarmName_QNAME,
				String.class, GetAlarmHistory.class, value);
	}

	/**
	 * srcIndexCode is declared only here and is separate from the plural sourceIndexCodes element.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "srcIndexCode", scope = GetAlarmHistory.class)
	public JAXBElement<String> createGetAlarmHistorySrcIndexCode(String value) {
		return new JAXBElement<String>(_GetAlarmHistorySrcIndexCode_QNAME,
				String.class, GetAlarmHistory.class, value);
	}

	/**
	 * Return declaration scoped to SetPresetListToCruisePathResponse.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "return", scope = SetPresetListToCruisePathResponse.class)
	public JAXBElement<String> createSetPresetListToCruisePathResponseReturn(
			String value) {
		return new JAXBElement<String>(_LockPtzResponseReturn_QNAME,
				String.class, SetPresetListToCruisePathResponse.class, value);
	}

	/**
	 * Token declaration for GetPictureUrl.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "token", scope = GetPictureUrl.class)
	public JAXBElement<String> createGetPictureUrlToken(String value) {
		return new JAXBElement<String>(_SetOsdConfigToken_QNAME, String.class,
				GetPictureUrl.class, value);
	}

	/**
	 * First use of the guid constant; GetShowPictureUrl reuses it.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "guid", scope = GetPictureUrl.class)
	public JAXBElement<String> createGetPictureUrlGuid(String value) {
		return new JAXBElement<String>(_GetPictureUrlGuid_QNAME, String.class,
				GetPictureUrl.class, value);
	}

	/**
	 * Token declaration for GetAlarmTriggerPicInfo.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "token", scope = GetAlarmTriggerPicInfo.class)
	public JAXBElement<String> createGetAlarmTriggerPicInfoToken(String value) {
		return new JAXBElement<String>(_SetOsdConfigToken_QNAME, String.class,
				GetAlarmTriggerPicInfo.class, value);
	}

	/**
	 * triggerType is declared only under GetAlarmTriggerPicInfo.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "triggerType", scope = GetAlarmTriggerPicInfo.class)
	public JAXBElement<String> createGetAlarmTriggerPicInfoTriggerType(
			String value) {
		return new JAXBElement<String>(_GetAlarmTriggerPicInfoTriggerType_QNAME,
				String.class, GetAlarmTriggerPicInfo.class, value);
	}

	/**
	 * alarmNo is declared only here and is carried as text, not as a number.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "alarmNo", scope = GetAlarmTriggerPicInfo.class)
	public JAXBElement<String> createGetAlarmTriggerPicInfoAlarmNo(String value) {
		return new JAXBElement<String>(_GetAlarmTriggerPicInfoAlarmNo_QNAME,
				String.class, GetAlarmTriggerPicInfo.class, value);
	}

	/**
	 * First use of the tgc constant; ApplyToken and GetItmsAlarmHistory reuse it.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "tgc", scope = SdkLogout.class)
	public JAXBElement<String> createSdkLogoutTgc(String value) {
		return new JAXBElement<String>(_SdkLogoutTgc_QNAME, String.class,
				SdkLogout.class, value);
	}

	/**
	 * clientMac is declared only under SdkLogin.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "clientMac", scope = SdkLogin.class)
	public JAXBElement<String> createSdkLoginClientMac(String value) {
		return new JAXBElement<String>(_SdkLoginClientMac_QNAME, String.class,
				SdkLogin.class, value);
	}

	/**
	 * Reuses the password constant from EncodePwdBySHA256. Under SdkLogin scope, a password child
	 * is read through this declaration, not that one.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "password", scope = SdkLogin.class)
	public JAXBElement<String> createSdkLoginPassword(String value) {
		return new JAXBElement<String>(_EncodePwdBySHA256Password_QNAME,
				String.class, SdkLogin.class, value);
	}

	/**
	 * loginAccount is declared only under SdkLogin.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "loginAccount", scope = SdkLogin.class)
	public JAXBElement<String> createSdkLoginLoginAccount(String value) {
		return new JAXBElement<String>(_SdkLoginLoginAccount_QNAME,
				String.class, SdkLogin.class, value);
	}

	/**
	 * serviceIp is declared only under SdkLogin.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "serviceIp", scope = SdkLogin.class)
	public JAXBElement<String> createSdkLoginServiceIp(String value) {
		return new JAXBElement<String>(_SdkLoginServiceIp_QNAME, String.class,
				SdkLogin.class, value);
	}

	/**
	 * Reuses the clientIp constant first declared for GetPlaybackOcxOptions.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "clientIp", scope = SdkLogin.class)
	public JAXBElement<String> createSdkLoginClientIp(String value) {
		return new JAXBElement<String>(_GetPlaybackOcxOptionsClientIp_QNAME,
				String.class, SdkLogin.class, value);
	}

	/**
	 * Return declaration scoped to SnapPictureToShowResponse.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "return", scope = SnapPictureToShowResponse.class)
	public JAXBElement<String> createSnapPictureToShowResponseReturn(String value) {
		return new JAXBElement<String>(_LockPtzResponseReturn_QNAME,
				String.class, SnapPictureToShowResponse.class, value);
	}

	/**
	 * Token declaration for AddPresetToCruisePath.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "token", scope = AddPresetToCruisePath.class)
	public JAXBElement<String> createAddPresetToCruisePathToken(String value) {
		return new JAXBElement<String>(_SetOsdConfigToken_QNAME, String.class,
				AddPresetToCruisePath.class, value);
	}

	/**
	 * Reuses the shared deviceIndexCode constant under the AddPresetToCruisePath scope.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "deviceIndexCode", scope = AddPresetToCruisePath.class)
	public JAXBElement<String> createAddPresetToCruisePathDeviceIndexCode(
			String value) {
		return new JAXBElement<String>(
				_DelPresetToCruisePathByNumberDeviceIndexCode_QNAME,
				String.class, AddPresetToCruisePath.class, value);
	}

	/**
	 * Scoped cameraIndexCode for AddPresetToCruisePath.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "cameraIndexCode", scope = AddPresetToCruisePath.class)
	public JAXBElement<String> createAddPresetToCruisePathCameraIndexCode(
			String value) {
		return new JAXBElement<String>(_SetOsdConfigCameraIndexCode_QNAME,
				String.class, AddPresetToCruisePath.class, value);
	}

	/**
	 * Return declaration scoped to GetPresetInfoResponse.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "return", scope = GetPresetInfoResponse.class)
	public JAXBElement<String> createGetPresetInfoResponseReturn(String value) {
		return new JAXBElement<String>(_LockPtzResponseReturn_QNAME,
				String.class, GetPresetInfoResponse.class, value);
	}

	/**
	 * Token declaration for GetAlarmIoStatus.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "token", scope = GetAlarmIoStatus.class)
	public JAXBElement<String> createGetAlarmIoStatusToken(String value) {
		return new JAXBElement<String>(_SetOsdConfigToken_QNAME, String.class,
				GetAlarmIoStatus.class, value);
	}

	/**
	 * Reuses the alarmIoIndexCode constant from AlarmIoControl under the GetAlarmIoStatus scope.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "alarmIoIndexCode", scope = GetAlarmIoStatus.class)
	public JAXBElement<String> createGetAlarmIoStatusAlarmIoIndexCode(
			String value) {
		return new JAXBElement<String>(_AlarmIoControlAlarmIoIndexCode_QNAME,
				String.class, GetAlarmIoStatus.class, value);
	}

	/**
	 * Token declaration for GetResourceByCondition.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "token", scope = GetResourceByCondition.class)
	public JAXBElement<String> createGetResourceByConditionToken(String value) {
		return new JAXBElement<String>(_SetOsdConfigToken_QNAME, String.class,
				GetResourceByCondition.class, value);
	}

	/**
	 * First use of the orderBy constant; GetResourceByPage reuses it.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "orderBy", scope = GetResourceByCondition.class)
	public JAXBElement<String> createGetResourceByConditionOrderBy(String value) {
		return new JAXBElement<String>(_GetResourceByConditionOrderBy_QNAME,
				String.class, GetResourceByCondition.class, value);
	}

	/**
	 * Return declaration scoped to DoorControlResponse.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "return", scope = DoorControlResponse.class)
	public JAXBElement<String> createDoorControlResponseReturn(String value) {
		return new JAXBElement<String>(_LockPtzResponseReturn_QNAME,
				String.class, DoorControlResponse.class, value);
	}

	/**
	 * Token declaration for CheckResourcePrivilege.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "token", scope = CheckResourcePrivilege.class)
	public JAXBElement<String> createCheckResourcePrivilegeToken(String value) {
		return new JAXBElement<String>(_SetOsdConfigToken_QNAME, String.class,
				CheckResourcePrivilege.class, value);
	}

	/**
	 * resIndexCode is declared only under CheckResourcePrivilege.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "resIndexCode", scope = CheckResourcePrivilege.class)
	public JAXBElement<String> createCheckResourcePrivilegeResIndexCode(
			String value) {
		return new JAXBElement<String>(
				_CheckResourcePrivilegeResIndexCode_QNAME, String.class,
				CheckResourcePrivilege.class, value);
	}

	/**
	 * Reuses the operCode constant from GetResourceByOrgCode.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "operCode", scope = CheckResourcePrivilege.class)
	public JAXBElement<String> createCheckResourcePrivilegeOperCode(
			String value) {
		return new JAXBElement<String>(_GetResourceByOrgCodeOperCode_QNAME,
				String.class, CheckResourcePrivilege.class, value);
	}

	/**
	 * Return declaration scoped to GetShowPictureUrlResponse.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "return", scope = GetShowPictureUrlResponse.class)
	public JAXBElement<String> createGetShowPictureUrlResponseReturn(
			String value) {
		return new JAXBElement<String>(_LockPtzResponseReturn_QNAME,
				String.class, GetShowPictureUrlResponse.class, value);
	}

	/**
	 * Return declaration scoped to GotoCruisePathResponse.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "return", scope = GotoCruisePathResponse.class)
	public JAXBElement<String> createGotoCruisePathResponseReturn(String value) {
		return new JAXBElement<String>(_LockPtzResponseReturn_QNAME,
				String.class, GotoCruisePathResponse.class, value);
	}

	/**
	 * Token declaration for NewSetPresetListToCruisePath.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "token", scope = NewSetPresetListToCruisePath.class)
	public JAXBElement<String> createNewSetPresetListToCruisePathToken(
			String value) {
		return new JAXBElement<String>(_SetOsdConfigToken_QNAME, String.class,
				NewSetPresetListToCruisePath.class, value);
	}

	/**
	 * presetJson is declared only here. The JSON text is stored as the element's character data,
	 * so characters such as < or & are escaped by the marshaller, not by this method.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "presetJson", scope = NewSetPresetListToCruisePath.class)
	public JAXBElement<String> createNewSetPresetListToCruisePathPresetJson(
			String value) {
		return new JAXBElement<String>(
				_NewSetPresetListToCruisePathPresetJson_QNAME, String.class,
				NewSetPresetListToCruisePath.class, value);
	}

	/**
	 * Scoped cameraIndexCode for NewSetPresetListToCruisePath.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "cameraIndexCode", scope = NewSetPresetListToCruisePath.class)
	public JAXBElement<String> createNewSetPresetListToCruisePathCameraIndexCode(
			String value) {
		return new JAXBElement<String>(_SetOsdConfigCameraIndexCode_QNAME,
				String.class, NewSetPresetListToCruisePath.class, value);
	}

	/**
	 * Reuses the tgc constant from SdkLogout; ApplyToken declares no other child in this class.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "tgc", scope = ApplyToken.class)
	public JAXBElement<String> createApplyTokenTgc(String value) {
		return new JAXBElement<String>(_SdkLogoutTgc_QNAME, String.class,
				ApplyToken.class, value);
	}

	/**
	 * Return declaration scoped to DelPresetToCruisePathByNumberResponse.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "return", scope = DelPresetToCruisePathByNumberResponse.class)
	public JAXBElement<String> createDelPresetToCruisePathByNumberResponseReturn(
			String value) {
		return new JAXBElement<String>(_LockPtzResponseReturn_QNAME,
				String.class, DelPresetToCruisePathByNumberResponse.class, value);
	}

	/**
	 * Token is the only element declared for GetResourceByCodes.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "token", scope = GetResourceByCodes.class)
	public JAXBElement<String> createGetResourceByCodesToken(String value) {
		return new JAXBElement<String>(_SetOsdConfigToken_QNAME, String.class,
				GetResourceByCodes.class, value);
	}

	/**
	 * Token declaration for GotoCruisePath.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "token", scope = GotoCruisePath.class)
	public JAXBElement<String> createGotoCruisePathToken(String value) {
		return new JAXBElement<String>(_SetOsdConfigToken_QNAME, String.class,
				GotoCruisePath.class, value);
	}

	/**
	 * Reuses the shared deviceIndexCode constant under the GotoCruisePath scope.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "deviceIndexCode", scope = GotoCruisePath.class)
	public JAXBElement<String> createGotoCruisePathDeviceIndexCode(String value) {
		return new JAXBElement<String>(
				_DelPresetToCruisePathByNumberDeviceIndexCode_QNAME,
				String.class, GotoCruisePath.class, value);
	}

	/**
	 * Reuses the command constant from PtzControl, so both scopes write the same element name.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "command", scope = GotoCruisePath.class)
	public JAXBElement<String> createGotoCruisePathCommand(String value) {
		return new JAXBElement<String>(_PtzControlCommand_QNAME, String.class,
				GotoCruisePath.class, value);
	}

	/**
	 * Scoped cameraIndexCode for GotoCruisePath.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "cameraIndexCode", scope = GotoCruisePath.class)
	public JAXBElement<String> createGotoCruisePathCameraIndexCode(String value) {
		return new JAXBElement<String>(_SetOsdConfigCameraIndexCode_QNAME,
				String.class, GotoCruisePath.class, value);
	}

	/**
	 * Token declaration for GetResourceByPage.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "token", scope = GetResourceByPage.class)
	public JAXBElement<String> createGetResourceByPageToken(String value) {
		return new JAXBElement<String>(_SetOsdConfigToken_QNAME, String.class,
				GetResourceByPage.class, value);
	}

	/**
	 * Reuses the orderBy constant from GetResourceByCondition.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "orderBy", scope = GetResourceByPage.class)
	public JAXBElement<String> createGetResourceByPageOrderBy(String value) {
		return new JAXBElement<String>(_GetResourceByConditionOrderBy_QNAME,
				String.class, GetResourceByPage.class, value);
	}

	/**
	 * Reuses the operCode constant, the third scope to do so.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "operCode", scope = GetResourceByPage.class)
	public JAXBElement<String> createGetResourceByPageOperCode(String value) {
		return new JAXBElement<String>(_GetResourceByOrgCodeOperCode_QNAME,
				String.class, GetResourceByPage.class, value);
	}

	/**
	 * Return declaration scoped to GetItmsAlarmHistoryResponse.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "return", scope = GetItmsAlarmHistoryResponse.class)
	public JAXBElement<String> createGetItmsAlarmHistoryResponseReturn(
			String value) {
		return new JAXBElement<String>(_LockPtzResponseReturn_QNAME,
				String.class, GetItmsAlarmHistoryResponse.class, value);
	}

	/**
	 * Return declaration scoped to CheckResourcePrivilegeResponse.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "return", scope = CheckResourcePrivilegeResponse.class)
	public JAXBElement<String> createCheckResourcePrivilegeResponseReturn(
			String value) {
		return new JAXBElement<String>(_LockPtzResponseReturn_QNAME,
				String.class, CheckResourcePrivilegeResponse.class, value);
	}

	/**
	 * Return declaration scoped to GetPlaybackOcxOptionsResponse.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "return", scope = GetPlaybackOcxOptionsResponse.class)
	public JAXBElement<String> createGetPlaybackOcxOptionsResponseReturn(
			String value) {
		return new JAXBElement<String>(_LockPtzResponseReturn_QNAME,
				String.class, GetPlaybackOcxOptionsResponse.class, value);
	}

	/**
	 * Reuses the startTime constant from GetAlarmHistory; here it pairs with stopTime, not
	 * endTime.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "startTime", scope = GetItmsAlarmHistory.class)
	public JAXBElement<String> createGetItmsAlarmHistoryStartTime(String value) {
		return new JAXBElement<String>(_GetAlarmHistoryStartTime_QNAME,
				String.class, GetItmsAlarmHistory.class, value);
	}

	/**
	 * stopTime is declared only under GetItmsAlarmHistory.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "stopTime", scope = GetItmsAlarmHistory.class)
	public JAXBElement<String> createGetItmsAlarmHistoryStopTime(String value) {
		return new JAXBElement<String>(_GetItmsAlarmHistoryStopTime_QNAME,
				String.class, GetItmsAlarmHistory.class, value);
	}

	/**
	 * Reuses the tgc constant; this scope carries tgc in place of token.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "tgc", scope = GetItmsAlarmHistory.class)
	public JAXBElement<String> createGetItmsAlarmHistoryTgc(String value) {
		return new JAXBElement<String>(_SdkLogoutTgc_QNAME, String.class,
				GetItmsAlarmHistory.class, value);
	}

	/**
	 * Return declaration scoped to GetAlarmTriggerPicInfoResponse.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "return", scope = GetAlarmTriggerPicInfoResponse.class)
	public JAXBElement<String> createGetAlarmTriggerPicInfoResponseReturn(
			String value) {
		return new JAXBElement<String>(_LockPtzResponseReturn_QNAME,
				String.class, GetAlarmTriggerPicInfoResponse.class, value);
	}

	/**
	 * Return declaration scoped to SdkLoginResponse.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "return", scope = SdkLoginResponse.class)
	public JAXBElement<String> createSdkLoginResponseReturn(String value) {
		return new JAXBElement<String>(_LockPtzResponseReturn_QNAME,
				String.class, SdkLoginResponse.class, value);
	}

	/**
	 * Token declaration for GetPreviewOcxOptions.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "token", scope = GetPreviewOcxOptions.class)
	public JAXBElement<String> createGetPreviewOcxOptionsToken(String value) {
		return new JAXBElement<String>(_SetOsdConfigToken_QNAME, String.class,
				GetPreviewOcxOptions.class, value);
	}

	/**
	 * Reuses the clientIp constant, the third scope to do so after GetPlaybackOcxOptions and
	 * SdkLogin.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "clientIp", scope = GetPreviewOcxOptions.class)
	public JAXBElement<String> createGetPreviewOcxOptionsClientIp(String value) {
		return new JAXBElement<String>(_GetPlaybackOcxOptionsClientIp_QNAME,
				String.class, GetPreviewOcxOptions.class, value);
	}

	/**
	 * Scoped cameraIndexCode for GetPreviewOcxOptions.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "cameraIndexCode", scope = GetPreviewOcxOptions.class)
	public JAXBElement<String> createGetPreviewOcxOptionsCameraIndexCode(
			String value) {
		return new JAXBElement<String>(_SetOsdConfigCameraIndexCode_QNAME,
				String.class, GetPreviewOcxOptions.class, value);
	}

	/**
	 * Token declaration for GetShowPictureUrl.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "token", scope = GetShowPictureUrl.class)
	public JAXBElement<String> createGetShowPictureUrlToken(String value) {
		return new JAXBElement<String>(_SetOsdConfigToken_QNAME, String.class,
				GetShowPictureUrl.class, value);
	}

	/**
	 * Reuses the guid constant from GetPictureUrl under the GetShowPictureUrl scope.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "guid", scope = GetShowPictureUrl.class)
	public JAXBElement<String> createGetShowPictureUrlGuid(String value) {
		return new JAXBElement<String>(_GetPictureUrlGuid_QNAME, String.class,
				GetShowPictureUrl.class, value);
	}

	/**
	 * Token is the only element declared for GetServiceByType.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "token", scope = GetServiceByType.class)
	public JAXBElement<String> createGetServiceByTypeToken(String value) {
		return new JAXBElement<String>(_SetOsdConfigToken_QNAME, String.class,
				GetServiceByType.class, value);
	}

	/**
	 * Return declaration scoped to AlarmIoControlResponse.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "return", scope = AlarmIoControlResponse.class)
	public JAXBElement<String> createAlarmIoControlResponseReturn(String value) {
		return new JAXBElement<String>(_LockPtzResponseReturn_QNAME,
				String.class, AlarmIoControlResponse.class, value);
	}

	/**
	 * Token declaration for LockPtz.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "token", scope = LockPtz.class)
	public JAXBElement<String> createLockPtzToken(String value) {
		return new JAXBElement<String>(_SetOsdConfigToken_QNAME, String.class,
				LockPtz.class, value);
	}

	/**
	 * controlValue is declared only under LockPtz.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "controlValue", scope = LockPtz.class)
	public JAXBElement<String> createLockPtzControlValue(String value) {
		return new JAXBElement<String>(_LockPtzControlValue_QNAME, String.class,
				LockPtz.class, value);
	}

	/**
	 * lockTime is declared only under LockPtz and is carried as text, so no duration unit is
	 * enforced here.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "lockTime", scope = LockPtz.class)
	public JAXBElement<String> createLockPtzLockTime(String value) {
		return new JAXBElement<String>(_LockPtzLockTime_QNAME, String.class,
				LockPtz.class, value);
	}

	/**
	 * Scoped cameraIndexCode for LockPtz.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "cameraIndexCode", scope = LockPtz.class)
	public JAXBElement<String> createLockPtzCameraIndexCode(String value) {
		return new JAXBElement<String>(_SetOsdConfigCameraIndexCode_QNAME,
				String.class, LockPtz.class, value);
	}

	/**
	 * Return declaration scoped to ApplyTokenResponse.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "return", scope = ApplyTokenResponse.class)
	public JAXBElement<String> createApplyTokenResponseReturn(String value) {
		return new JAXBElement<String>(_LockPtzResponseReturn_QNAME,
				String.class, ApplyTokenResponse.class, value);
	}

	/**
	 * Token declaration for GetCruisePath.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "token", scope = GetCruisePath.class)
	public JAXBElement<String> createGetCruisePathToken(String value) {
		return new JAXBElement<String>(_SetOsdConfigToken_QNAME, String.class,
				GetCruisePath.class, value);
	}

	/**
	 * Reuses the shared deviceIndexCode constant under the GetCruisePath scope.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "deviceIndexCode", scope = GetCruisePath.class)
	public JAXBElement<String> createGetCruisePathDeviceIndexCode(String value) {
		return new JAXBElement<String>(
				_DelPresetToCruisePathByNumberDeviceIndexCode_QNAME,
				String.class, GetCruisePath.class, value);
	}

	/**
	 * Scoped cameraIndexCode for GetCruisePath.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "cameraIndexCode", scope = GetCruisePath.class)
	public JAXBElement<String> createGetCruisePathCameraIndexCode(String value) {
		return new JAXBElement<String>(_SetOsdConfigCameraIndexCode_QNAME,
				String.class, GetCruisePath.class, value);
	}

	/**
	 * Return declaration scoped to GetPtzPositionResponse.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "return", scope = GetPtzPositionResponse.class)
	public JAXBElement<String> createGetPtzPositionResponseReturn(String value) {
		return new JAXBElement<String>(_LockPtzResponseReturn_QNAME,
				String.class, GetPtzPositionResponse.class, value);
	}

	/**
	 * Return declaration scoped to GetAlarmHistoryResponse.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "return", scope = GetAlarmHistoryResponse.class)
	public JAXBElement<String> createGetAlarmHistoryResponseReturn(String value) {
		return new JAXBElement<String>(_LockPtzResponseReturn_QNAME,
				String.class, GetAlarmHistoryResponse.class, value);
	}

	/**
	 * Return declaration scoped to GetAlarmIoStatusResponse.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "return", scope = GetAlarmIoStatusResponse.class)
	public JAXBElement<String> createGetAlarmIoStatusResponseReturn(String value) {
		return new JAXBElement<String>(_LockPtzResponseReturn_QNAME,
				String.class, GetAlarmIoStatusResponse.class, value);
	}

	/**
	 * Token declaration for ChangePresetInfo.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "token", scope = ChangePresetInfo.class)
	public JAXBElement<String> createChangePresetInfoToken(String value) {
		return new JAXBElement<String>(_SetOsdConfigToken_QNAME, String.class,
				ChangePresetInfo.class, value);
	}

	/**
	 * Reuses the shared deviceIndexCode constant, the last of its six scopes.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "deviceIndexCode", scope = ChangePresetInfo.class)
	public JAXBElement<String> createChangePresetInfoDeviceIndexCode(
			String value) {
		return new JAXBElement<String>(
				_DelPresetToCruisePathByNumberDeviceIndexCode_QNAME,
				String.class, ChangePresetInfo.class, value);
	}

	/**
	 * Scoped cameraIndexCode for ChangePresetInfo.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "cameraIndexCode", scope = ChangePresetInfo.class)
	public JAXBElement<String> createChangePresetInfoCameraIndexCode(
			String value) {
		return new JAXBElement<String>(_SetOsdConfigCameraIndexCode_QNAME,
				String.class, ChangePresetInfo.class, value);
	}

	/**
	 * presetName is declared only under ChangePresetInfo.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "presetName", scope = ChangePresetInfo.class)
	public JAXBElement<String> createChangePresetInfoPresetName(String value) {
		return new JAXBElement<String>(_ChangePresetInfoPresetName_QNAME,
				String.class, ChangePresetInfo.class, value);
	}

	/**
	 * Return declaration scoped to GetStreamInfoResponse.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "return", scope = GetStreamInfoResponse.class)
	public JAXBElement<String> createGetStreamInfoResponseReturn(String value) {
		return new JAXBElement<String>(_LockPtzResponseReturn_QNAME,
				String.class, GetStreamInfoResponse.class, value);
	}

	/**
	 * Token declaration for GetStreamInfo.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "token", scope = GetStreamInfo.class)
	public JAXBElement<String> createGetStreamInfoToken(String value) {
		return new JAXBElement<String>(_SetOsdConfigToken_QNAME, String.class,
				GetStreamInfo.class, value);
	}

	/**
	 * Scoped cameraIndexCode for GetStreamInfo, the last use of that shared constant.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "cameraIndexCode", scope = GetStreamInfo.class)
	public JAXBElement<String> createGetStreamInfoCameraIndexCode(String value) {
		return new JAXBElement<String>(_SetOsdConfigCameraIndexCode_QNAME,
				String.class, GetStreamInfo.class, value);
	}

	/**
	 * The last return declaration; like every other, it reuses the shared return QName and differs
	 * only by its GetPictureUrlResponse scope.
	 */
	@XmlElementDecl(namespace = "http://ws.vms.ivms6.hikvision.com", name = "return", scope = GetPictureUrlResponse.class)
	public JAXBElement<String> createGetPictureUrlResponseReturn(String value) {
		return new JAXBElement<String>(_LockPtzResponseReturn_QNAME,
				String.class, GetPictureUrlResponse.class, value);
	}

}
