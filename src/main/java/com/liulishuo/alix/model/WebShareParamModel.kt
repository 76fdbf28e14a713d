/*
 * Holds the parameters of one web share request: text, music, image, web page and icon URLs, an
 * image encoded in Base64, share type and channel, and three strings named error, success and
 * cancel. The mini-program fields are vars, so they can be set after construction while the other
 * fields stay fixed.
 */
package com.liulishuo.alix.model

data class WebShareParamModel(
    val title: String?,
    val content: String?,
    val urlMusic: String?,
    val urlImage: String?,
    val urlWebPage: String?, // 指 web 链接
    val urlIcon: String?,
    val encodeImageInBase64: String?,
    val shareType: Int,
    val shareChannel: Int,
    var miniProgramId: String?,
    var miniProgramPath: String?,
    var miniProgramType: Int?,
    var miniProgramWithShareTicket: Boolean?,
    var miniProgramWebPageUrl: String?,
    val error: String?,
    val success: String?,
    val cancel: String?
    ) {
    /**
     * Replaces the generated data class toString with a single line that names every field,
     * including the whole Base64 image string, so the output can be long.
     */
    override fun toString(): String {
        return ("title: " + title
                + ", content: " + content
                + ", urlMusic:" + urlMusic
                + ", urlImage: " + urlImage
                + ", urlWebPage:" + urlWebPage
                + ", urlIcon:" + urlIcon
                + ", encodeImageInBase64:" + encodeImageInBase64
                + "shareType:" + shareType
                + ", shareChannel:" + shareChannel
                + ", miniProgramId:" + miniProgramId
                + ", miniProgramPath:" + miniProgramPath
                + ", miniProgramType:" + miniProgramType
                + ", miniProgramWithShareTicket:" + miniProgramWithShareTicket
                + "miniProgramWebPageUrl:" + miniProgramWebPageUrl
                + ", error:" + error
                + ", success:" + success
                + ", cancel:" + cancel)
    }
}
