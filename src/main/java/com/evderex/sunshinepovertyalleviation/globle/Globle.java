/*
 * Builds the full URL string for every server endpoint the app calls, and holds a few process-wide
 * mutable strings. Static fields initialise in textual order: host and port are read from JVM
 * system properties, joined with a fixed context path into RC_URL_MAIN, and each endpoint field
 * then appends its own relative path. None of the fields is final, so every URL is fixed once,
 * when the class loads. Reassigning RC_URL_IP or RC_URL_PORT later does not rebuild RC_URL_MAIN or
 * anything derived from it. The trailing string fields start empty and are shared by every reader,
 * with no synchronization.
 */
package com.evderex.sunshinepovertyalleviation.globle;

/**
 * Every member is a public static non-final field, so any class can read or overwrite it without
 * creating an instance.
 */
public class Globle {

	public static String RC_URL_IP = System.getProperty("rc.url.ip", "http://203.0.113.42");
  
    public static String RC_URL_PORT = System.getProperty("rc.url.port", "9061");
    /**
     * Has no leading or trailing slash, because RC_URL_MAIN places "/" on both sides of it.
     */
    public static String RC_URL_WORK = "jzfpyz/a/app";
    /**
     * 请求的接口
     */
    public static String RC_URL_MAIN = RC_URL_IP + ":" + RC_URL_PORT + "/" + RC_URL_WORK + "/";
    /**
     * 网页的地址（政策公开、申报指南、经验交流）
     */
    public static String RC_URL_WEB = System.getProperty("rc.url.web", "http://203.0.113.10:9062") + "/web/views/";

    //登陆时查询县级接口
    public static String GETXQRESULT = RC_URL_MAIN + "user/getXian";

    //登陆时查询镇级接口
    public static String GETXZRESULT = RC_URL_MAIN + "user/getZhen";
    //登陆时查询村级接口
    public static String GETCRESULT = RC_URL_MAIN + "user/getCun";

    //贫困人口接口
    public static String GETJJBRCUN_YL = RC_URL_MAIN + "jjbrcun/getJjbrcList";//总贫困人口列表

    /**
     * Endpoints are RC_URL_MAIN plus a path with no leading slash, because RC_URL_MAIN already
     * ends in "/". This one resolves to .../jzfpyz/a/app/jjbrcun/getJjbrcDetail.
     */
    public static String GETJJBRCUN_XQ = RC_URL_MAIN + "jjbrcun/getJjbrcDetail";//总贫困人口详情

    /**
     * Shares the jjbrcun group with the list and detail paths above, so moving that server group
     * means editing all of them, and also DELETERCZFXX further down.
     */
    public static String GETJJBRCUN_TJ = RC_URL_MAIN + "jjbrcun/editJjbrcDetail";//提交信息

    /**
     * Computed when the class loads, so the rc.url.* properties must be set before Globle is first
     * referenced, or the login call goes to the default host.
     */
    public static String LOGIN = RC_URL_MAIN + "user/login";//登陆接口

    /**
     * Together with GETDETAILPOPLE, GETJJRHZF and DELETERHZFXX, this covers create, query, edit
     * and delete of the rhzf records, all under the user group.
     */
    public static String REGISTERINFO = RC_URL_MAIN + "user/rhzf";//扶贫户植入

    /**
     * Pairs with REGISTERINFO above; the path differs only by the Detail suffix.
     */
    public static String GETDETAILPOPLE = RC_URL_MAIN + "user/rhzfDetail";//扶贫户植入查询接口

    /**
     * Lives in the user group, while GETRcSBWZ below uses a similarly named action with a brc
     * suffix under jjbrcun. The two resolve to different URLs.
     */
    public static String GETSBWZ = RC_URL_MAIN + "user/getSbwz";//清单的接口

    /**
     * Paired with GETRcSBWZDetail, which adds the Detail suffix to the same action name.
     */
    public static String GETRcSBWZ = RC_URL_MAIN + "jjbrcun/getSbwzbrc";//贫困人口清单

    public static String GETRcSBWZDetail = RC_URL_MAIN + "jjbrcun/getSbwzbrcDetail";//清单详情

    /**
     * Its edit and delete counterparts are REGBYHSAVEDWTAIL and DELETEBYHZF near the end of the
     * class.
     */
    public static String GETDETAILBYH = RC_URL_MAIN + "user/byhDetail";//产业扶贫户清单

    /**
     * Ends in the same uploadfile segment as UPDATEPHOTO, but sits under the user group rather
     * than bfr, so the two are distinct URLs.
     */
    public static String POSTUPDATAFILE = RC_URL_MAIN + "user/uploadfile";//上传照片

    public static String GETJJRHZF = RC_URL_MAIN + "user/editrhzfDetail";//保存易地户植入

    /**
     * First of a list, detail and edit set under tcsyddzsxm. The matching delete endpoint is
     * DELETETCDDXM.
     */
    public static String GETTCSYDDLIST = RC_URL_MAIN + "tcsyddzsxm/getTcsyddzsxmList";//易地项目列表
    /**
     * Same group and noun as the list path above, with a Detail suffix.
     */
    public static String GETTCSYDDDETAIL = RC_URL_MAIN + "tcsyddzsxm/getTcsyddzsxmDetail";//易地项目详情
    /**
     * Uses the edit prefix on the same noun as the detail endpoint above.
     */
    public static String SAVETCSYDDDETAIL = RC_URL_MAIN + "tcsyddzsxm/editTcsyddzsxmDetail";//易地项目保存接口

    /**
     * GETQTXMZFLIST further down builds exactly the same string, so both fields always hold an
     * identical URL.
     */
    public static String GETQTXMLIST = RC_URL_MAIN + "tcsyddzsxm/getQtxmList";//其他项目
    /**
     * Detail counterpart of GETQTXMLIST. Its delete partner is DELETETQTCDDXM.
     */
    public static String GETQTXMDETAIL = RC_URL_MAIN + "tcsyddzsxm/getQtxmDetail";//其他项目详情
    /**
     * Edit counterpart of the Qtxm set; it shares the tcsyddzsxm group with the three fields
     * above.
     */
    public static String SAVEGETQTXM = RC_URL_MAIN + "tcsyddzsxm/editQtxmDetail";//其他项目保存接口
    /**
     * Lives under the user group. The djfpdwgl feature groups each define their own delete-file
     * endpoints further down.
     */
    public static String DELITEPHOTO = RC_URL_MAIN + "user/deleteFile";//删除照片

    //精准扶贫大厅数据
    //1.获取所有派出信息
    public static String GETPKH = RC_URL_MAIN + "bfbj/getPkhList";
    //2.根据传入精准扶贫户的信息获取相对应精准扶贫户的贫困户的数据获
    public static String GETBFBJLIST = RC_URL_MAIN + "bfbj/getBfbjList";
    //3 删除访贫问苦
    public static String DELETEBFBJJLIST = RC_URL_MAIN + "bfbj/deleteBfbjList";
    //4 访贫问苦获取详情
    public static String GETBFBJDETAIL = RC_URL_MAIN + "bfbj/getJjbrcDetail";
    //5 访贫问苦新建
    public static String GETBFBJADD = RC_URL_MAIN + "bfbj/newJjbrcDetail";
    //6 访贫问苦编辑
    public static String EDITJJBRCDETAIL = RC_URL_MAIN + "bfbj/editJjbrcDetail";
    //7 驻村扶贫贫困户详情
    public static String GETPKHXXLIST = RC_URL_MAIN + "user/getPkhxxList";
    //扶贫贫落成信息
    public static String GETPKCXXLIST = RC_URL_MAIN + "jjbrcun/getJjbrcjcxxList";
    //10 精准扶贫我的问题
    public static String GETWDQZLIST = RC_URL_MAIN + "bfbj/getMyQzwtList";
    //11精准扶贫我的解答
    public static String GETWDJDLIST = RC_URL_MAIN + "bfbj/getMyAnswerList";
    //12精准扶贫所有求助
    public static String GETSYQZLIST = RC_URL_MAIN + "bfbj/getAllPkhqz";
    //13精准扶贫我的问题详情
    public static String GETWDQZDETAIL = RC_URL_MAIN + "bfbj/getBrQzxq";
    //14精准扶贫他人发布求助详情
    public static String GETTRQZDETAIL = RC_URL_MAIN + "bfbj/getTrQzxq";
    //1精准帮扶询者解答集合
    public static String GETXZQZJD = RC_URL_MAIN + "bfbj/insertQzhd";
    //1精准帮扶修改本人发布的消息
    public static String GETXGBRFBXXL = RC_URL_MAIN + "bfbj/updateBrfbqz";
    //1精准帮扶确认修改发布的状态
    public static String GETQRXGFBZT = RC_URL_MAIN + "bfbj/updateBrQzwtzt";
    //1精准帮扶发布评论
    public static String GETPL = RC_URL_MAIN + "bfbj/updateQzhd";

    //扶贫列表查询GETFUPLIST
    public static String GETFUPLIST = RC_URL_MAIN + "FupinActivities/getFupinList";
    //扶贫列表详情GETFUPDETAIL
    public static String GETFUPDETAIL = RC_URL_MAIN + "FupinActivities/getFupinDetail";

    //驻村扶贫员信息获取
    public static String GETBFRXX = RC_URL_MAIN + "bfr/getBfdrxx";

    //1驻村扶贫编辑接口
    public static String GETUPDATEBFR = RC_URL_MAIN + "bfr/updateBfdrxx";

    //驻村扶贫单位信息
    public static String GETBFRDWXX = RC_URL_MAIN + "bfr/getDwxx";
    //3解读和通用
    public static String GETTCDDXM = RC_URL_MAIN + "tcsyddzsxm/getJcTcsyddzsxmList";
    //1回访驻村列表
    public static String GETBFDXLIST = RC_URL_MAIN + "bfdx/getBfdxList";
    //2回访驻村列表详情
    public static String GETBFDXDETAIL = RC_URL_MAIN + "bfdx/getBfdxDetail";


    //6登陆的动作
    public static String GETLOGSUCCESS = RC_URL_MAIN + "logsuccess/getMainMessage";

    //17个人成效查询GETGRCX
    public static String getGRCX = RC_URL_MAIN + "interface/getUserInfoList4App";

    //16个人信息查询
    public static String GETGRXXCX = RC_URL_MAIN + "grcx/getPkrkxx";
    //19村庄未脱贫户列表
    public static String GETCUNXX = RC_URL_MAIN + "grcx/getShcxxx";
    //1我要反馈
    public static String getRwyj = RC_URL_MAIN + "interface/getBfrYj";
    //删除一户植入信息接口
    public static String DELETERHZFXX = RC_URL_MAIN + "user/deleteRhzf";
    //删除贫困户項目接口
    public static String DELETERCZFXX = RC_URL_MAIN + "jjbrcun/deleteJjbrcDetail";
    //删除项目信息接口
    public static String DELETETCDDXM = RC_URL_MAIN + "tcsyddzsxm/deleteTcsyddzsxmDetail";
    //删除其他项目信息接口
    public static String DELETETQTCDDXM = RC_URL_MAIN + "tcsyddzsxm/deleteQtxmDetail";
    //获取app更新接口
    public static String GETAPPVERSION = RC_URL_MAIN + "logsuccess/getAppVersion";
    //获取三类人员扶贫参考接口
    public static String GETRKEKXXDETAIL = RC_URL_MAIN + "/grcx/getPkrkxxDetail";

    //修改原手机密码SD密码网络接口
    public static String GETYPDATAPW = RC_URL_MAIN + "register/updatePassword";

    //实时获取自筹项目信息接口
    public static String GETQTXMZFLIST = RC_URL_MAIN + "tcsyddzsxm/getQtxmList";
    //获取注销接口
    public static String GETLOGINOUT = RC_URL_MAIN + "logsuccess/loginout";

    //保存登陆信息到app接口
    public static String SAVEMESSAGE = RC_URL_MAIN + "user/saveLoginMessage";

    /**
     * Same final segment as POSTUPDATAFILE, but under the bfr group, so it resolves to a different
     * URL.
     */
    public static String UPDATEPHOTO = RC_URL_MAIN + "bfr/uploadfile";
    //保存扶贫朋友圈信息接口
    public static String SAVEPYQXX = RC_URL_MAIN + "pyq/savePyqxx";

    //获取朋友圈相关信息接口
    public static String GETPYQYL = RC_URL_MAIN + "pyq/getPyqxx";

    //朋友圈评论
    public static String SAVEPYHF = RC_URL_MAIN + "pyq/savePyqhf";
    //删除评论接口
    public static String DELETEPYQXX = RC_URL_MAIN + "pyq/deletePyqxx";
    //点赞功能的接口
    public static String ADDPYQDZ = RC_URL_MAIN + "pyq/addPyqdz";

    //驻村专家信息
    public static String getZjsj = RC_URL_MAIN + "interface/getAllZjList";
    //新权驻村专家信息
    public static String getXqzjList = RC_URL_MAIN + "interface/getXqzjList";
    //驻村专家选择人员信息的接口
    public static String getPersonList = RC_URL_MAIN + "interface/getPersonList";
    //获取销售救助列表
    public static String getHelpXmcs = RC_URL_MAIN + "helpxx/getAppHelpXmmc";
    //获取销售救助项目详情
    public static String getHelpXmcsDetail = RC_URL_MAIN + "helpxx/getAppHelpXmDetail";
    //2救助求购页面
    //获取求购信息
    public static String getHelpJygwcs = RC_URL_MAIN + "helpxx/getAppHelpJygwcs";
    //3发布页面
    //3.1获取求购详情
    public static String getHelpJygwcsDetail = RC_URL_MAIN + "helpxx/getAppJygwcsDetail";
    /**
     * Lives under the logsuccess group even though it sits among the helpxx endpoints. Editing the
     * helpxx prefix therefore does not affect it.
     */
    public static String getfbDetail = RC_URL_MAIN + "logsuccess/getAppFbxxxx";


    //单位成员管理
    //实时获取单位人员信息接口
    public static String getDwcyList = RC_URL_MAIN + "djfpdwgl/getDwcyList";
    //实时获取单位人员详情接口
    public static String getDwcyxx = RC_URL_MAIN + "djfpdwgl/getDwcyxx";
    //实时获取人员编辑接口
    public static String editDwcyxx = RC_URL_MAIN + "djfpdwgl/editDwcyxx";
    //实时获取开发区县市区列表
    public static String getArea = RC_URL_MAIN + "djfpdwgl/getArea";

    //单位培训列表
    public static String getDwpxList = RC_URL_MAIN + "djfpdwgl/getDwpxList";
    //单位培训详情
    public static String getDwpxDetail = RC_URL_MAIN + "djfpdwgl/getDwpxDetail";
    //单位培训删除接口
    public static String deleteDwpxList = RC_URL_MAIN + "djfpdwgl/deleteDwpxList";
    //单位培训新建
    public static String newDwpxDetail = RC_URL_MAIN + "djfpdwgl/newDwpxDetail";
    //单位培训编辑
    public static String editDwpxDetail = RC_URL_MAIN + "djfpdwgl/editDwpxDetail";
    //单位培训上传图片
    public static String dwpxUploadFile = RC_URL_MAIN + "djfpdwgl/dwpxUploadFile";
    //单位培训删除图片
    public static String deleteDwpxfile = RC_URL_MAIN + "djfpdwgl/deleteDwpxfile";

    //扶贫政策宣传列表
    public static String getFpzcList = RC_URL_MAIN + "djfpdwgl/getFpzcList";
    //扶贫政策宣传详情
    public static String getFpzcDetail = RC_URL_MAIN + "djfpdwgl/getFpzcDetail";

    //扶贫工作进展列表
    public static String getGzjsList = RC_URL_MAIN + "djfpdwgl/getGzjsList";
    //扶贫工作进展详情
    public static String getGzjsDetail = RC_URL_MAIN + "djfpdwgl/getGzjsDetail";
    //扶贫工作进展删除
    public static String deleteGzjsList = RC_URL_MAIN + "djfpdwgl/deleteGzjsList";
    //扶贫工作进展新建
    public static String newGzjsDetail = RC_URL_MAIN + "djfpdwgl/newGzjsDetail";
    //扶贫工作进展编辑
    public static String editGzjsDetail = RC_URL_MAIN + "djfpdwgl/editGzjsDetail";
    //扶贫工作进展上传图片
    public static String GzjsUploadFile = RC_URL_MAIN + "djfpdwgl/gzjsUploadFile";
    //扶贫工作进展删除图片
    public static String deleteGzjsfile = RC_URL_MAIN + "djfpdwgl/deleteGzjsfile";

    //扶贫项目上报列表--以年份划分
    public static String getXmsbList = RC_URL_MAIN + "djfpdwgl/getXmsbList";
    //扶贫项目上报详情
    public static String getXmsbDetail = RC_URL_MAIN + "djfpdwgl/getXmsbDetail";
    //扶贫项目删除
    public static String deleteXmsbList = RC_URL_MAIN + "djfpdwgl/deleteXmsbList";
    //扶贫项目新建
    public static String newXmsbDetail = RC_URL_MAIN + "djfpdwgl/newXmsbDetail";
    //扶贫项目编辑
    public static String editXmsbDetail = RC_URL_MAIN + "djfpdwgl/editXmsbDetail";
    //扶贫项目上传图片
    public static String xmsbUploadFile = RC_URL_MAIN + "djfpdwgl/xmsbUploadFile";
    //扶贫项目删除图片
    public static String deleteXmsbfile = RC_URL_MAIN + "djfpdwgl/deleteXmsbfile";

    //扶贫工作总结列表
    public static String getGzzjList = RC_URL_MAIN + "djfpdwgl/getGzzjList";
    //扶贫工作总结详情
    public static String getGzzjDetail = RC_URL_MAIN + "djfpdwgl/getGzzjDetail";
    //扶贫工作总结删除
    public static String deleteGzzjList = RC_URL_MAIN + "djfpdwgl/deleteGzzjList";
    //扶贫工作总结新建
    public static String newGzzjDetail = RC_URL_MAIN + "djfpdwgl/newGzzjDetail";
    //扶贫工作总结编辑
    public static String editGzzjDetail = RC_URL_MAIN + "djfpdwgl/editGzzjDetail";


    //体育馆预定查询
    public static String getTydlList = RC_URL_MAIN + "tydl/getTydlList";
    //体育馆预定新建
    public static String insertTydl = RC_URL_MAIN + "tydl/insertTydl";
    //体育馆预定删除
    public static String deleteTydl = RC_URL_MAIN + "tydl/deleteTydl";

    //政策消息
    public static String getArticleList = RC_URL_MAIN + "djfp/getArticleList";

    //数据上报
    public static String getSjsbhdList = RC_URL_MAIN + "djfpdwgl/getSjsbhdList";
    //详情
    public static String getSjsbhdDetail = RC_URL_MAIN + "djfpdwgl/getSjsbhdDetail";
    //删除
    public static String deleteSjsbhdList = RC_URL_MAIN + "djfpdwgl/deleteSjsbhdList";
    //新建
    public static String newSjsbhdDetail = RC_URL_MAIN + "djfpdwgl/newSjsbhdDetail";
    //编辑
    public static String editSjsbhdDetail = RC_URL_MAIN + "djfpdwgl/editSjsbhdDetail";
    //上传图片
    public static String sjsbhdUploadFile = RC_URL_MAIN + "djfpdwgl/sjsbhdUploadFile";
    //删除上传图片
    public static String deleteSjsbhdfile = RC_URL_MAIN + "djfpdwgl/deleteSjsbhdfile";

    //扶贫定点评价数据上报
    public static String getFmxmpjList = RC_URL_MAIN + "djfpdwgl/getFmxmpjList";
    //详情
    public static String getFmxmpjDetail = RC_URL_MAIN + "djfpdwgl/getFmxmpjDetail";
    //删除
    public static String deleteFmxmpjList = RC_URL_MAIN + "djfpdwgl/deleteFmxmpjList";
    //新建
    public static String newFmxmpjDetail = RC_URL_MAIN + "djfpdwgl/newFmxmpjDetail";
    //编辑
    public static String editFmxmpjDetail = RC_URL_MAIN + "djfpdwgl/editFmxmpjDetail";
    //上传图片
    public static String fmxmpjUploadFile = RC_URL_MAIN + "djfpdwgl/fmxmpjUploadFile";
    //删除上传图片
    public static String deleteFmxmpjfile = RC_URL_MAIN + "djfpdwgl/deleteFmxmpjfile";


    /**
     * Paired with GETCZZJLIST, which appends Detail to the same action name.
     */
    public static String GETCZZJ = RC_URL_MAIN + "user/getPkhczzjhj";

    /**
     * Despite the LIST in the field name, the path is the Detail variant of the action in GETCZZJ.
     */
    public static String GETCZZJLIST = RC_URL_MAIN + "user/getPkhczzjhjDetail";

    /**
     * Base zfda action. The three list fields that follow add List, ListForRc or ListForXm to the
     * same stem.
     */
    public static String REGZFDA = RC_URL_MAIN + "user/zfda";

    /**
     * Plain list variant. The next two fields differ only by a ForRc or ForXm suffix and share the
     * same trailing comment.
     */
    public static String REGZFDALIST = RC_URL_MAIN + "user/getZfdaList";//总帮扶贫 档案接口

    /**
     * Same stem as REGZFDALIST with a ForRc suffix. The server distinguishes the two only by this
     * path.
     */
    public static String REGZFDALISTRc = RC_URL_MAIN + "user/getZfdaListForRc";//总帮扶贫 档案接口

    /**
     * Same stem again with a ForXm suffix.
     */
    public static String REGZFDALISTXm = RC_URL_MAIN + "user/getZfdaListForXm";//总帮扶贫 档案接口

    /**
     * Shares the editrhzf stem with GETJJRHZF but adds byh, so it is a separate endpoint.
     */
    public static String REGBYHSAVEDWTAIL = RC_URL_MAIN + "user/editrhzfbyhDetail";//保存易地户植入

    /**
     * Delete partner of GETDETAILBYH and REGBYHSAVEDWTAIL.
     */
    public static String DELETEBYHZF = RC_URL_MAIN + "user/deleteByhzf";//删除新村植入信息

    /**
     * Starts as an empty string rather than null, so reads and concatenation work before any
     * assignment. It is shared by every reader, and the last write wins.
     */
    public static String dwmc = "";

    /**
     * Same empty-string start and shared, unsynchronized semantics as the field above.
     */
    public static String zw = "";

    /**
     * Same empty-string start and shared, unsynchronized semantics as the field above.
     */
    public static String xm = "";

    /**
     * Same empty-string start and shared, unsynchronized semantics as the field above.
     */
    public static String lxfs = "";

    /**
     * Same empty-string start and shared, unsynchronized semantics as the field above.
     */
    public static String id = "";

    /**
     * Same empty-string start and shared, unsynchronized semantics as the field above.
     */
    public static String loginName = "";

    /**
     * Unlike the fields above, this one starts with a fixed non-empty literal. It is still not
     * final, so any assignment changes it for every reader.
     */
    public static String TsName = "123456";

    /**
     * Fixed literal like TsName, and just as reassignable.
     */
    public static String TsName1 = "12345678";

}
