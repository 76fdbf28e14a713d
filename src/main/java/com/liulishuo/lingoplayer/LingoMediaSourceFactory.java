/*
 * Turns a Uri into an ExoPlayer MediaSource. An optional MediaSourceResolver gets first pick;
 * otherwise the scheme and host choose between progressive loading over http(s), local loading
 * from files, assets or inline bytes, a generated silence stream, and composite sources. Composite
 * sources take their inner Uris from query parameters and build them by calling buildMediaSource
 * again. The setters store configuration in fields that are read whenever a source is built, so
 * they should be called before createMediaSource.
 */
package com.liulishuo.lingoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ClippingMediaSource;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.ByteArrayDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.util.MimeTypes;

import okhttp3.OkHttpClient;

final class LingoMediaSourceFactory {

  /**
   * When set, only http(s) loads are wrapped in a CacheDataSourceFactory; local and generated
   * sources never read it.
   */
  private Cache cache;
  /**
   * Consulted before any built-in rule, and again for every inner Uri of clipping, looping, concat
   * and merge, because those call buildMediaSource recursively; a null result or no resolver falls
   * through to the scheme checks.
   */
  private MediaSourceResolver mediaSourceResolver;

  /**
   * True selects MobileDataBlockingDataSourceFactory for http(s), and false selects a plain
   * OkHttpDataSourceFactory; both get the shared OkHttpClient and userAgent.
   */
  private boolean useOkHttp;

  private String userAgent;

  /**
   * Besides http(s), file and asset uris, uris with an empty scheme pick a synthetic or composite
   * source by host: subtitle, clipping, looping, concat, merge and audioPlay.
   */
  private MediaSource buildMediaSource(final Uri uri, Context context) {
    MediaSource mediaSource = null;
    if (mediaSourceResolver != null) {
      mediaSource = mediaSourceResolver.resolve(uri);
    }
    if (mediaSource != null) {
      return mediaSource;
    }

    Handler mainHandler = new Handler(Looper.getMainLooper());
    // Remote media: the extractors probe the container, and the error policy is built with a
    // minimum retry count of zero.
    if ("http".equals(uri.getScheme())
        || "https".equals(uri.getScheme())) {

      DataSource.Factory factory = createHttpDataSourceFactory(context);
      mediaSource = new ProgressiveMediaSource.Factory(factory, new DefaultExtractorsFactory())
          .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy(0))
          .createMediaSource(uri);

    } else if (uri.getScheme() == null
        || (
        "file".equals(uri.getScheme())
            || "asset".equals(uri.getScheme()))) {

      DataSource.Factory factory = createLocalDataSourceFactory(uri, context);
      mediaSource = new ProgressiveMediaSource.Factory(factory, new DefaultExtractorsFactory())
          .createMediaSource(uri);

    } else if ("".equals(uri.getScheme())
        && "subtitle".equals(uri.getHost())) {

      // Subtitles are always read as SubRip and marked default for selection; the inner uri goes
      // to the local factory, whose createDataSource returns null for any scheme but null, file,
      // asset or ://bytes.
      Format textFormat = new Format.Builder()
          .setSampleMimeType(MimeTypes.APPLICATION_SUBRIP).setSelectionFlags(C.SELECTION_FLAG_DEFAULT).build();
      Uri subTileUri = Uri.parse(uri.getQueryParameter("uri"));
      DataSource.Factory dataSourceFactory = createLocalDataSourceFactory(subTileUri, context);
      // C.TIME_UNSET leaves the subtitle duration unknown to the player.
      mediaSource = new SingleSampleMediaSource.Factory(dataSourceFactory)
          .createMediaSource(subTileUri, textFormat, C.TIME_UNSET);

    } else if ("".equals(uri.getScheme())
        && "clipping".equals(uri.getHost()) && uri.getPathSegments().size() == 2) {

      // Example: ://clipping/0/5000000?url=... gives startUs 0 and endUs 5000000, which is five
      // seconds of the inner source; a non-numeric segment makes parseLong throw
      // NumberFormatException.
      long startUs = Long.parseLong(uri.getPathSegments().get(0));
      long endUs = Long.parseLong(uri.getPathSegments().get(1));
      String url = uri.getQueryParameter("url");
      // Because the url is built recursively, it may itself be a composite Uri such as a looping
      // one.
      MediaSource innerMediaSource = buildMediaSource(Uri.parse(url), context);
      mediaSource = new ClippingMediaSource(innerMediaSource,
          startUs, endUs);

    } else if ("".equals(uri.getScheme())
        && "looping".equals(uri.getHost())) {

      String url = uri.getQueryParameter("url");
      MediaSource innerMediaSource = buildMediaSource(Uri.parse(url), context);
      // The single-argument LoopingMediaSource repeats the inner source without a count limit.
      mediaSource = new LoopingMediaSource(innerMediaSource);

    } else if (uri.getScheme() != null
        && "".equals(uri.getScheme())
        && "concat".equals(uri.getHost())) {

      // The parameter is split on commas after query decoding, so urls=a.mp3,b.mp3 gives two
      // children and an inner Uri containing a comma would be cut in two.
      String urlParam = uri.getQueryParameter("urls");
      String[] urls = urlParam.split(",");
      MediaSource[] mediaSources = new MediaSource[urls.length];
      for (int i = 0; i < urls.length; i++) {
        MediaSource innerMediaSource = buildMediaSource(Uri.parse(urls[i]), context);
        mediaSources[i] = innerMediaSource;
      }
      // Children play one after another in the listed order.
      mediaSource = new ConcatenatingMediaSource(mediaSources);

    } else if (uri.getScheme() != null &&
        "".equals(uri.getScheme()) &&
        "merge".equals(uri.getHost())) {

      String urlParam = uri.getQueryParameter("urls");
      String[] urls = urlParam.split(",");
      MediaSource[] mediaSources = new MediaSource[urls.length];
      for (int i = 0; i < urls.length; i++) {
        MediaSource innerMediaSource = buildMediaSource(Uri.parse(urls[i]), context);
        mediaSources[i] = innerMediaSource;
      }
      // Unlike concat, the children are combined into one source whose tracks play at the same
      // time.
      mediaSource = new MergingMediaSource(mediaSources);

    } else if (uri.getScheme() != null
        && "".equals(uri.getScheme())
        && "audioPlay".equals(uri.getHost())) {

      // Example: ://audioPlay?duration=1.5 makes a new SilenceDataSource per load, producing a WAV
      // stream the default extractors can parse.
      DataSource.Factory factory = new DataSource.Factory() {
        @Override
        public DataSource createDataSource() {
          return new SilenceDataSource(uri);
        }
      };
      mediaSource = new ProgressiveMediaSource.Factory(factory,
          new DefaultExtractorsFactory())
          .createMediaSource(uri);
    } else {
      // Reached for unknown schemes or hosts, and also for a clipping Uri that does not have
      // exactly two path segments.
      throw new IllegalArgumentException("uri is not supported");
    }
    return mediaSource;
  }

  /**
   * Builds the network chain with either OkHttp factory at the bottom, optionally wrapped by the
   * cache.
   */
  private DataSource.Factory createHttpDataSourceFactory(Context context) {
    OkHttpClient okHttpClient = LingoPlayerConfig.getOkHttpClient();
    DataSource.Factory factory;
    if (useOkHttp) {
      factory = new MobileDataBlockingDataSourceFactory(context, okHttpClient, userAgent);
    } else {
      factory = new OkHttpDataSourceFactory(okHttpClient, userAgent, null);
    }
    if (cache != null) {
      // FLAG_BLOCK_ON_CACHE makes a reader wait for a cache region locked by another reader
      // instead of bypassing the cache.
      factory =
          new CacheDataSourceFactory(
              cache, factory, CacheDataSource.FLAG_BLOCK_ON_CACHE);
    }
    return factory;
  }

  public MediaSource createMediaSource(Uri uri, Context context) {
    return buildMediaSource(uri, context);
  }

  /**
   * Each createDataSource call makes a fresh source chosen by the uri's scheme.
   */
  private DataSource.Factory createLocalDataSourceFactory(final Uri uri, final Context context) {
    return new DataSource.Factory() {
      @Override
      public DataSource createDataSource() {
        DataSource dataSource = null;
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
          FileDataSource fileDataSource = new FileDataSource();
          try {
            fileDataSource.open(new DataSpec(uri));
            // The loader opens the source again; closing here keeps the first handle from leaking.
            fileDataSource.close();
          } catch (FileDataSource.FileDataSourceException e) {
            // An open failure is only printed and the source is still returned, so the error
            // reappears when the loader opens it.
            e.printStackTrace();
          }
          dataSource = fileDataSource;
        } else if ("asset".equals(uri.getScheme())) {
          AssetDataSource assetDataSource = new AssetDataSource(context);
          try {
            assetDataSource.open(new DataSpec(uri));
            assetDataSource.close();
          } catch (AssetDataSource.AssetDataSourceException e) {
            e.printStackTrace();
          }
          dataSource = assetDataSource;
        } else if ("".equals(uri.getScheme()) && "bytes".equals(uri.getHost())) {
          String data = uri.getQueryParameter("data");
          // The data parameter must be URL-safe Base64; malformed input makes Base64.decode throw
          // IllegalArgumentException.
          byte[] bytes = Base64.decode(data, Base64.URL_SAFE);
          dataSource = new ByteArrayDataSource(bytes);
        }
        return dataSource;
      }
    };
  }

  /**
   * Each setter returns this for chaining and affects only sources built after the call.
   */
  public LingoMediaSourceFactory setCache(Cache cache) {
    this.cache = cache;
    return this;
  }

  public LingoMediaSourceFactory setUseOkHttp(boolean useOkHttp) {
    this.useOkHttp = useOkHttp;
    return this;
  }

  public LingoMediaSourceFactory setMediaSourceResolver(MediaSourceResolver mediaSourceResolver) {
    this.mediaSourceResolver = mediaSourceResolver;
    return this;
  }

  public LingoMediaSourceFactory setUserAgent(String userAgent) {
    this.userAgent = userAgent;
    return this;
  }

  @Override
  protected Object clone() throws CloneNotSupportedException {
    return super.clone();
  }
}
