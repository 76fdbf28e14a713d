/*
 * Lists the service kinds a Thanos message may concern and maps each to its protobuf enum number,
 * 0 through 10. fromValue turns a wire number back into a constant and returns null for any other
 * number, and the nested adapter relies on that when reading.
 */
package thanos;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 枚举类型
 */
public enum ThanosMessageService implements WireEnum {
  UNKONWN(0),

  CLIENT_LOG(1),

  NETWORK_METRICS(2),

  CLIENT_ERROR(3),

  WEBVIEW_PAGE_PERFORMANCE(4),

  APP_LAUNCH_TIME(5),

  CLIENT_PAGE_PREFORMANCE(6),

  CLIENT_APP_STATE_EVENT(7),

  CLIENT_PAGE_EVENT(8),

  CLIENT_ACTION_EVENT(9),

  CLIENT_CUSTOM_PERFORMANCE_METRICS(10);

  public static final ProtoAdapter<ThanosMessageService> ADAPTER = new ProtoAdapter_ThanosMessageService();

  private final int value;

  ThanosMessageService(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static ThanosMessageService fromValue(int value) {
    switch (value) {
      case 0: return UNKONWN;
      case 1: return CLIENT_LOG;
      case 2: return NETWORK_METRICS;
      case 3: return CLIENT_ERROR;
      case 4: return WEBVIEW_PAGE_PERFORMANCE;
      case 5: return APP_LAUNCH_TIME;
      case 6: return CLIENT_PAGE_PREFORMANCE;
      case 7: return CLIENT_APP_STATE_EVENT;
      case 8: return CLIENT_PAGE_EVENT;
      case 9: return CLIENT_ACTION_EVENT;
      case 10: return CLIENT_CUSTOM_PERFORMANCE_METRICS;
      default: return null;
    }
  }

  private static final class ProtoAdapter_ThanosMessageService extends EnumAdapter<ThanosMessageService> {
    ProtoAdapter_ThanosMessageService() {
      super(ThanosMessageService.class);
    }

    @Override
    protected ThanosMessageService fromValue(int value) {
      // A null result here makes the Wire EnumAdapter throw EnumConstantNotFoundException instead
      // of returning a value. ThanosMessageServiceState.decode catches that exception.
      return ThanosMessageService.fromValue(value);
    }
  }
}
