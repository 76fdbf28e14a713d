package thanos;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Client operating system, sent in ClientMeta and as the os_type query parameter.
 */
public enum OSType implements WireEnum {
  UNKNOWN(0),

  ANDROID(1),

  IOS(2);

  public static final ProtoAdapter<OSType> ADAPTER = new EnumAdapter<OSType>(OSType.class) {
    @Override
    protected OSType fromValue(int value) {
      return OSType.fromValue(value);
    }
  };

  private final int value;

  OSType(int value) {
    this.value = value;
  }

  /**
   * Returns the constant for {@code value}, or null for a number with no constant.
   */
  public static OSType fromValue(int value) {
    switch (value) {
      case 0: return UNKNOWN;
      case 1: return ANDROID;
      case 2: return IOS;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
