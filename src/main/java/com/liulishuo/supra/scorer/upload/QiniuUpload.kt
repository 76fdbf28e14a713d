/*
 * Uploads a local file to Qiniu storage in two steps. First a token for the chosen key is
 * requested from the backend, then the file is sent with that token and the resulting resource URL
 * is emitted. upload wraps both steps in a Single, and uploadFile with UploadCallback bridges the
 * callback-based SDK to plain lambdas.
 */
package com.liulishuo.supra.scorer.upload

import android.content.Context
import android.net.Uri
import com.liulishuo.supra.center.extension.UserAgent
import com.liulishuo.supra.center.network.NetApi
import com.liulishuo.supra.center.util.DeviceInfo
import com.qiniu.auth.Authorizer
import com.qiniu.io.IO
import com.qiniu.rs.CallBack
import com.qiniu.rs.CallRet
import com.qiniu.rs.PutExtra
import com.qiniu.rs.UploadCallRet
import io.reactivex.Single

/**
 * 七牛云文件上传
 */
object QiniuUpload {

  /**
   * Every token request uses the same fixed bucket; only the key varies.
   */
  private fun requestUploadToken(key: String) = NetApi.createService(
    QiniuTokenService::class.java
  ).requestToken(QiniuRequest("llss", key))

  /**
   * 1.调用七牛云上传文件
   *
   * @param context
   * @param filePath 待上传的文件的实际路径
   * @param suffix 文件后缀，如"ogg"
   * @param tag 上传使用的 key，为空时自动生成
   * @return 七牛云的资源路径
   */
  fun upload(
    context: Context,
    filePath: String,
    suffix: String? = null,
    tag: String? = null
  ): Single<String> {
    val extension = UserAgent.getFileExtension(filePath)
    val sb = StringBuilder()
    var theSuffix: CharSequence? = suffix
    // An explicit suffix wins, else the path's extension; with neither, the key has no dot.
    // Example: suffix "ogg" and no tag gives the key "<deviceId>_<millis>.ogg".
    if (theSuffix.isNullOrEmpty()) {
      theSuffix = extension
    }
    if (!theSuffix.isNullOrEmpty()) {
      sb.append(".")
        .append(theSuffix)
    }
    val fileUri = Uri.parse(filePath)
    val key = if (tag.isNullOrEmpty()) "${DeviceInfo.getDeviceId()}_${System.currentTimeMillis()}$sb" else tag
    // The upload starts only after the token arrives, and a token failure ends the Single without
    // uploading; progress updates are discarded.
    return requestUploadToken(key).flatMap { token ->
      Single.create<String> { emitter ->
        uploadFile(
          context,
          fileUri,
          token.uploadToken,
          key,
          { _, _ -> },
          { emitter.onSuccess("https://media.storage.example/$key") },
          { emitter.onError(it) })
      }
    }
  }

  fun uploadFile(
    context: Context,
    uri: Uri,
    token: String,
    key: String,
    onProcess: (Long, Long) -> Unit,
    onSuccess: () -> Unit,
    onFailure: (Throwable) -> Unit
  ) {
    val authorizer = Authorizer()
    authorizer.setUploadToken(token)

    val extra = PutExtra()
    // Sets the SDK's CRC-check option and adds a fixed custom x:arg parameter to every upload.
    extra.checkCrc = 1
    extra.params.put("x:arg", "value")

    IO.putFile(context, authorizer, key, uri, extra, UploadCallback(onProcess, onSuccess, onFailure))
  }

  internal class UploadCallback(
    private val onProcessCallback: (Long, Long) -> Unit,
    private val onSuccessCallback: () -> Unit,
    private val onFailureCallback: (Throwable) -> Unit
  ) : CallBack() {

    override fun onFailure(ret: CallRet) {
      // Falls back to an IllegalStateException carrying the response text when the SDK gives no
      // exception, so onFailure always receives a Throwable.
      onFailureCallback(ret.exception ?: IllegalStateException(ret.response))
    }

    override fun onProcess(current: Long, total: Long) {
      onProcessCallback(current, total)
    }

    override fun onSuccess(ret: UploadCallRet) {
      onSuccessCallback()
    }
  }
}
