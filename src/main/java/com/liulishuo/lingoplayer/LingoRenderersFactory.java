/*
 * Supplies the renderer array for an ExoPlayer instance in a fixed order: video, audio, text,
 * metadata, then a camera-motion hook that adds nothing. Video and audio start from MediaCodec
 * renderers that share one codec selector. When LingoPlayerConfig asks for software codecs,
 * extension renderers are created by reflection and inserted just before the matching MediaCodec
 * renderer. An absent extension class is skipped silently, while any other reflection failure is
 * rethrown as a RuntimeException. A subclass changes a group by overriding the protected build
 * methods.
 */
package com.liulishuo.lingoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.text.TextRenderer;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Renderers factory that, depending on {@link LingoPlayerConfig}, also adds software decoder
 * extension renderers ahead of the MediaCodec renderers when they are on the classpath.
 */
class LingoRenderersFactory implements RenderersFactory {

  /**
   * Log tag for the debug messages written when an extension renderer loads.
   */
  public static final String TAG = "DefaultRenderersFactory";

  /**
   * Maximum number of frames the video renderer may drop between two dropped-frame reports.
   */
  public static final int MAX_DROPPED_VIDEO_FRAME_COUNT_TO_NOTIFY = 50;

  private final Context context;
  private final DrmSessionManager drmSessionManager;
  private final long allowedVideoJoiningTimeMs;
  /**
   * Shared by the video and audio MediaCodec renderers, so both use this lookup.
   */
  private MediaCodecSelector mediaCodecSelector = new MediaCodecSelector() {
    @Override
    public List<MediaCodecInfo> getDecoderInfos(String mimeType, boolean secure, boolean tunneling) throws MediaCodecUtil.DecoderQueryException {
      // raw audio goes to the platform's raw decoder instead of a codec lookup
      if (mimeType.equals(MimeTypes.AUDIO_RAW)) {
        return Collections.singletonList(MediaCodecInfo.newInstance("OMX.google.raw.decoder", "audio/raw", "audio/raw", null, false, true, false, false, false));
      }
      // Every other mime type goes through the standard MediaCodecUtil query, whose
      // DecoderQueryException passes up to the renderer.
      return MediaCodecUtil.getDecoderInfos(mimeType, secure, tunneling);
    }
  };

  public LingoRenderersFactory(
      Context context, DrmSessionManager drmSessionManager) {
    // Uses the default video joining time from DefaultRenderersFactory.
    this(context, drmSessionManager, DefaultRenderersFactory.DEFAULT_ALLOWED_VIDEO_JOINING_TIME_MS);
  }

  /**
   * @param context The {@link Context}.
   * @param drmSessionManager An optional {@link DrmSessionManager}. May be null if DRM protected
   * playbacks are not required.
   * @param allowedVideoJoiningTimeMs The maximum duration for which video renderers can attempt to
   * seamlessly join an ongoing playback.
   */
  public LingoRenderersFactory(
      Context context,
      DrmSessionManager drmSessionManager,
      long allowedVideoJoiningTimeMs) {
    this.context = context;
    this.drmSessionManager = drmSessionManager;
    this.allowedVideoJoiningTimeMs = allowedVideoJoiningTimeMs;
  }

  /**
   * Returns an empty array, so no processors run; the one array built per createRenderers call
   * goes to the MediaCodec audio renderer and to every extension audio renderer.
   */
  protected AudioProcessor[] buildAudioProcessors() {
    return new AudioProcessor[0];
  }

  /**
   * Each build method appends to one shared list, so the call order here is the order of the
   * returned array.
   */
  @Override
  public Renderer[] createRenderers(
      Handler eventHandler,
      VideoRendererEventListener videoRendererEventListener,
      AudioRendererEventListener audioRendererEventListener,
      TextOutput textRendererOutput,
      MetadataOutput metadataRendererOutput) {
    ArrayList<Renderer> renderersList = new ArrayList<>();

    buildVideoRenderers(context, drmSessionManager, allowedVideoJoiningTimeMs,
        eventHandler, videoRendererEventListener, renderersList);

    buildAudioRenderers(
        context,
        drmSessionManager,
        buildAudioProcessors(),
        eventHandler,
        audioRendererEventListener,
        renderersList);

    // Text and metadata output is delivered on the event handler's looper.
    buildTextRenderers(context, textRendererOutput, eventHandler.getLooper(), renderersList);
    buildMetadataRenderers(context, metadataRendererOutput, eventHandler.getLooper(), renderersList);
    buildCameraMotionRenderers(context, eventHandler, renderersList);

    return renderersList.toArray(new Renderer[renderersList.size()]);
  }

  protected void buildVideoRenderers(
      Context context,
      DrmSessionManager drmSessionManager,
      long allowedVideoJoiningTimeMs,
      Handler eventHandler,
      VideoRendererEventListener videoRendererEventListener,
      ArrayList<Renderer> outputList) {

    outputList.add(new MediaCodecVideoRenderer(context, mediaCodecSelector,
        allowedVideoJoiningTimeMs, false, eventHandler, videoRendererEventListener,
        MAX_DROPPED_VIDEO_FRAME_COUNT_TO_NOTIFY));

    // Extensions are attempted only in software mode; otherwise the list holds just the MediaCodec
    // video renderer.
    if (LingoPlayerConfig.getVideoCodecType() == LingoPlayerConfig.CodecType.SoftWare) {
      // This is the index of the MediaCodec renderer just added. Inserting there pushes it back,
      // and the increment keeps later extensions after earlier ones: [V] gives 0, FFmpeg goes to 0
      // giving [F, V], and libvpx goes to 1 giving [F, P, V].
      int extensionRendererIndex = outputList.size() - 1;
      //try ffmpeg
      try {
        Class<?> clazz = Class
            .forName("com.liulishuo.android.exoplayer2.ext.ffmpeg.video.FFmpegVideoRenderer");

        Constructor<?> constructor = clazz
            .getConstructor(boolean.class, long.class, Handler.class, VideoRendererEventListener.class,
                int.class);

        Renderer renderer = (Renderer) constructor
            .newInstance(true, allowedVideoJoiningTimeMs, eventHandler, videoRendererEventListener,
                MAX_DROPPED_VIDEO_FRAME_COUNT_TO_NOTIFY);
        // Reached only if the class loaded and the constructor ran; the empty catch below ignores
        // ClassNotFoundException alone.
        outputList.add(extensionRendererIndex++, renderer);
      } catch (ClassNotFoundException e) {
      } catch (Exception e) {
        // Any other failure, such as a missing constructor signature, aborts renderer creation.
        throw new RuntimeException(e);
      }

      //libvpx (vp9) soft
      try {
        Class<?> clazz = Class
            .forName("com.google.android.exoplayer2.ext.vp9.LibvpxVideoRenderer");

        Constructor<?> constructor = clazz
            .getConstructor(boolean.class, long.class, Handler.class, VideoRendererEventListener.class,
                int.class);

        Renderer renderer = (Renderer) constructor
            .newInstance(true, allowedVideoJoiningTimeMs, eventHandler, videoRendererEventListener,
                MAX_DROPPED_VIDEO_FRAME_COUNT_TO_NOTIFY);
        outputList.add(extensionRendererIndex++, renderer);
        LingoLogger.debug(TAG, "Loaded LibvpxVideoRenderer.");
      } catch (ClassNotFoundException e) {
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }
  }

  protected void buildAudioRenderers(
      Context context,
      DrmSessionManager drmSessionManager,
      AudioProcessor[] audioProcessors,
      Handler eventHandler,
      AudioRendererEventListener audioRendererEventListener,
      ArrayList<Renderer> outputList) {

    // AudioCapabilities.getCapabilities reads the device's current audio output capabilities
    // through the context.
    MediaCodecAudioRenderer audioRenderer =
        new MediaCodecAudioRenderer(
            context,
            mediaCodecSelector,
            eventHandler,
            audioRendererEventListener,
            AudioCapabilities.getCapabilities(context),
            audioProcessors);
    outputList.add(audioRenderer);

    if (LingoPlayerConfig.getAudioCodecType() == LingoPlayerConfig.CodecType.SoftWare) {
      // The video renderers come first, so this index is not 0: with [V, A] it is 1, and opus,
      // flac and FFmpeg end up as [V, O, L, F, A].
      int extensionRendererIndex = outputList.size() - 1;
      //libopus soft
      try {
        Class<?> clazz = Class
            .forName("com.google.android.exoplayer2.ext.opus.LibopusAudioRenderer");

        Constructor<?> constructor = clazz
            .getConstructor(Handler.class, AudioRendererEventListener.class, AudioProcessor[].class);

        Renderer renderer = (Renderer) constructor
            .newInstance(eventHandler, audioRendererEventListener, audioProcessors);
        // Each extension goes before the MediaCodec audio renderer but after any extensions
        // inserted earlier.
        outputList.add(extensionRendererIndex++, renderer);
        LingoLogger.debug(TAG, "Loaded LibopusAudioRenderer.");
      } catch (ClassNotFoundException e) {
      } catch (Exception e) {
        throw new RuntimeException(e);
      }

      //libflac soft
      try {
        Class<?> clazz = Class
            .forName("com.google.android.exoplayer2.ext.flac.LibflacAudioRenderer");

        Constructor<?> constructor = clazz
            .getConstructor(Handler.class, AudioRendererEventListener.class, AudioProcessor[].class);

        Renderer renderer = (Renderer) constructor
            .newInstance(eventHandler, audioRendererEventListener, audioProcessors);
        outputList.add(extensionRendererIndex++, renderer);
        LingoLogger.debug(TAG, "Loaded LibflacAudioRenderer.");
      } catch (ClassNotFoundException e) {
      } catch (Exception e) {
        throw new RuntimeException(e);
      }

      //FfmpegAudioRenderer
      try {
        Class<?> clazz = Class
            .forName("com.google.android.exoplayer2.ext.ffmpeg.FfmpegAudioRenderer");

        Constructor<?> constructor =
            clazz.getConstructor(
                Handler.class,
                AudioRendererEventListener.class,
                AudioProcessor[].class);

        Renderer renderer = (Renderer) constructor
            .newInstance(eventHandler, audioRendererEventListener, audioProcessors);
        // FFmpeg is the last extension tried, so it sits directly before the MediaCodec audio
        // renderer.
        outputList.add(extensionRendererIndex++, renderer);
        LingoLogger.debug(TAG, "Loaded FfmpegAudioRenderer.");
      } catch (ClassNotFoundException e) {
        // Expected if the app was built without the extension.
      } catch (Exception e) {
        // The extension is present, but instantiation failed.
        throw new RuntimeException(e);
      }
    }
  }

  protected void buildTextRenderers(
      Context context,
      TextOutput output,
      Looper outputLooper,
      ArrayList<Renderer> outputList) {
    outputList.add(new TextRenderer(output, outputLooper));
  }

  protected void buildMetadataRenderers(
      Context context,
      MetadataOutput output,
      Looper outputLooper,
      ArrayList<Renderer> outputList) {
    outputList.add(new MetadataRenderer(output, outputLooper));
  }

  /**
   * Adds nothing; an override would append its renderers at the end of the list.
   */
  protected void buildCameraMotionRenderers(
      Context context,
      Handler eventHandler,
      ArrayList<Renderer> outputList) {

  }
}
