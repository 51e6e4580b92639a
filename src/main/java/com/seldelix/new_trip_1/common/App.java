/*
 * Extends VTBApplication and adds only public static strings that other classes read directly.
 */
package com.seldelix.new_trip_1.common;

import com.viterbi.common.base.VTBApplication;

/**
 * The application. Holds the user agreement and privacy policy texts that the terms screens show.
 */
public class App extends VTBApplication {

    /**
     * Each numbered clause ends in a newline, so the agreement shows one clause per line. The
     * fields are mutable statics, so any class can replace the text at run time.
     */
    public static String appTerms = "欢迎使用本应用。请您在使用前仔细阅读本协议。\n"
            + "1. 本应用为您提供行程规划、旅游记录和消费记账等功能。\n"
            + "2. 您应合法使用本应用，不得利用本应用从事违法违规活动。\n"
            + "3. 本应用展示的路线和景点信息仅供参考，出行请以实际情况为准。\n"
            + "4. 您保存的行程、记录和照片存放在您的设备上，请自行妥善保管。\n"
            + "5. 我们可能适时修改本协议，修改后您继续使用即视为接受修改后的协议。";

    public static String appPrivacy = "我们非常重视您的个人信息和隐私保护。\n"
            + "1. 您填写的行程、消费和打卡记录仅保存在您的设备上，不会上传。\n"
            + "2. 添加照片或保存路线图时，本应用会申请存储权限，仅用于读取和保存您选择的图片。\n"
            + "3. 本应用会联网获取热门路线和景点信息，不会收集您的个人身份信息。\n"
            + "4. 您可以随时在应用内删除记录，或卸载本应用以清除全部数据。";

    public static String channelType = "default";
}
