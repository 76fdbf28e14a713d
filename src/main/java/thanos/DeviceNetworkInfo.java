/*
 * Holds a protobuf message, built on the Wire runtime, that reports a device's connection state,
 * carrier codes, a string-to-string IP configuration map, a VPN flag, public IP, city, country and
 * a nested longitude/latitude pair. Messages are immutable: values are collected in a Builder, and
 * build() passes them, with any retained unknown fields, to the constructor.
 * DeviceNetworkInfoAdapter reads wire bytes tag by tag into a Builder and writes fields back in
 * tag order, appending unknown fields so data under unfamiliar tags survives a decode and encode
 * round trip. LocationCoordinate repeats the same message, builder and adapter pattern for the
 * coordinate field, and redaction strips unknown fields at both levels.
 */
package thanos;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

/**
 * Every field is public and final. Equality, hashing, printing, copying and the adapter all list
 * the same twelve fields, so adding or retagging a field means updating each of these places
 * together with the Builder.
 */
public final class DeviceNetworkInfo extends Message<DeviceNetworkInfo, DeviceNetworkInfo.Builder> {
    /**
     * Shared codec for this type. It is passed to the superclass constructor, and callers and
     * enclosing messages encode and decode through it.
     */
    public static final ProtoAdapter<DeviceNetworkInfo> ADAPTER = new DeviceNetworkInfoAdapter();

    /**
     * The DEFAULT_ values are not applied by the constructor, the Builder or the decoder shown
     * here. An absent field stays null, so readers that need a default must substitute one of
     * these themselves.
     */
    public static final DeviceNetworkInfo.NetworkState DEFAULT_STATE = DeviceNetworkInfo.NetworkState.UNKNOWN;

    public static final Boolean DEFAULT_USE_VPN = Boolean.FALSE;

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_CARRIER_NAME = "";

    public static final String DEFAULT_MOBILE_COUNTRY_CODE = "";

    public static final String DEFAULT_MOBILE_NETWORK_CODE = "";

    public static final String DEFAULT_ISO_COUNTRY_CODE = "";

    public static final String DEFAULT_RADIO_ACCESS_TECHNOLOGY = "";

    public static final String DEFAULT_PUBLIC_IP = "";

    public static final String DEFAULT_CITY = "";

    public static final String DEFAULT_COUNTRY = "";

    /**
     * Tag 1 is written as a varint enum number. Numbers outside 0 to 3 never land in this field;
     * decode keeps them among the unknown fields instead.
     */
    @WireField(
            adapter = "thanos.DeviceNetworkInfo$NetworkState#ADAPTER",
            tag = 1
    )
    public final DeviceNetworkInfo.NetworkState state;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String carrier_name;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String mobile_country_code;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String mobile_network_code;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final String iso_country_code;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 6
    )
    public final String radio_access_technology;

    /**
     * A protobuf map field: on the wire each entry is its own tag 7 record holding one key and one
     * value, which is why decode merges entries one record at a time.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 7
    )
    public final Map<String, String> ip_config;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 8
    )
    public final Boolean use_vpn;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 9
    )
    public final String public_ip;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 10
    )
    public final String city;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 11
    )
    public final String country;

    @WireField(
            adapter = "thanos.DeviceNetworkInfo$LocationCoordinate#ADAPTER",
            tag = 12
    )
    public final DeviceNetworkInfo.LocationCoordinate location;

    public DeviceNetworkInfo(DeviceNetworkInfo.NetworkState state, String carrier_name,
            String mobile_country_code, String mobile_network_code, String iso_country_code,
            String radio_access_technology, Map<String, String> ip_config, Boolean use_vpn,
            String public_ip, String city, String country, DeviceNetworkInfo.LocationCoordinate location) {
        this(state, carrier_name, mobile_country_code, mobile_network_code, iso_country_code, radio_access_technology, ip_config, use_vpn, public_ip, city, country, location, ByteString.EMPTY);
    }

    public DeviceNetworkInfo(DeviceNetworkInfo.NetworkState state, String carrier_name,
            String mobile_country_code, String mobile_network_code, String iso_country_code,
            String radio_access_technology, Map<String, String> ip_config, Boolean use_vpn,
            String public_ip, String city, String country, DeviceNetworkInfo.LocationCoordinate location,
            ByteString unknownFields) {
        // The superclass keeps the unknown-field bytes and the adapter used when the message is
        // serialized.
        super(ADAPTER, unknownFields);
        this.state = state;
        this.carrier_name = carrier_name;
        this.mobile_country_code = mobile_country_code;
        this.mobile_network_code = mobile_network_code;
        this.iso_country_code = iso_country_code;
        this.radio_access_technology = radio_access_technology;
        // Only the map is copied. Internal.immutableCopyOf stores an unmodifiable copy and rejects
        // a null map rather than storing it, so later changes to the Builder's or the caller's map
        // cannot alter this message.
        this.ip_config = Internal.immutableCopyOf("ip_config", ip_config);
        this.use_vpn = use_vpn;
        this.public_ip = public_ip;
        this.city = city;
        this.country = country;
        this.location = location;
    }

    @Override
    public boolean equals(Object other) {
        // The identity check skips the field-by-field comparison when both references are the same
        // object.
        if (other == this) return true;
        if (!(other instanceof DeviceNetworkInfo)) return false;
        DeviceNetworkInfo o = (DeviceNetworkInfo) other;
        // Unknown fields take part in equality, so two messages with the same known values but
        // different unrecognized bytes are not equal. Internal.equals treats two nulls as equal.
        // ip_config is compared directly because the constructor always holds a copied map.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(state, o.state)
                && Internal.equals(carrier_name, o.carrier_name)
                && Internal.equals(mobile_country_code, o.mobile_country_code)
                && Internal.equals(mobile_network_code, o.mobile_network_code)
                && Internal.equals(iso_country_code, o.iso_country_code)
                && Internal.equals(radio_access_technology, o.radio_access_technology)
                && ip_config.equals(o.ip_config)
                && Internal.equals(use_vpn, o.use_vpn)
                && Internal.equals(public_ip, o.public_ip)
                && Internal.equals(city, o.city)
                && Internal.equals(country, o.country)
                && Internal.equals(location, o.location);
    }

    @Override
    public int hashCode() {
        // hashCode is a cached field inherited from Message, and zero means it has not been
        // computed yet. A result that really is zero is recomputed on each call, which is harmless
        // because the fields never change.
        int result = hashCode;
        if (result == 0) {
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0.
            // For example, with every field null, ip_config empty and an unknown-field hash h, the
            // result is h multiplied by 37 twelve times, wrapping on int overflow.
            result = unknownFields().hashCode();
            result = result * 37 + (state != null ? state.hashCode() : 0);
            result = result * 37 + (carrier_name != null ? carrier_name.hashCode() : 0);
            result = result * 37 + (mobile_country_code != null ? mobile_country_code.hashCode() : 0);
            result = result * 37 + (mobile_network_code != null ? mobile_network_code.hashCode() : 0);
            result = result * 37 + (iso_country_code != null ? iso_country_code.hashCode() : 0);
            result = result * 37 + (radio_access_technology != null ? radio_access_technology.hashCode() : 0);
            result = result * 37 + ip_config.hashCode();
            result = result * 37 + (use_vpn != null ? use_vpn.hashCode() : 0);
            result = result * 37 + (public_ip != null ? public_ip.hashCode() : 0);
            result = result * 37 + (city != null ? city.hashCode() : 0);
            result = result * 37 + (country != null ? country.hashCode() : 0);
            result = result * 37 + (location != null ? location.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field appends a ", name=value" piece, and the first two characters are
        // later swapped for the class name.
        StringBuilder builder = new StringBuilder();
        if (state != null) builder.append(", state=").append(state);
        if (carrier_name != null) builder.append(", carrier_name=").append(carrier_name);
        if (mobile_country_code != null) builder.append(", mobile_country_code=").append(mobile_country_code);
        if (mobile_network_code != null) builder.append(", mobile_network_code=").append(mobile_network_code);
        if (iso_country_code != null) builder.append(", iso_country_code=").append(iso_country_code);
        if (radio_access_technology != null) builder.append(", radio_access_technology=").append(radio_access_technology);
        // ip_config is never null, so it is tested for emptiness instead, and an empty map is left
        // out of the text.
        if (!ip_config.isEmpty()) builder.append(", ip_config=").append(ip_config);
        if (use_vpn != null) builder.append(", use_vpn=").append(use_vpn);
        if (public_ip != null) builder.append(", public_ip=").append(public_ip);
        if (city != null) builder.append(", city=").append(city);
        if (country != null) builder.append(", country=").append(country);
        if (location != null) builder.append(", location=").append(location);
        // Example: with only state set to WIFI the buffer holds ", state=WIFI", and replacing its
        // leading ", " yields "DeviceNetworkInfo{state=WIFI}". With nothing set, replace clamps
        // the end index on the empty buffer and the result is "DeviceNetworkInfo{}".
        return builder.replace(0, 2, "DeviceNetworkInfo{").append('}').toString();
    }

    @Override
    public DeviceNetworkInfo.Builder newBuilder() {
        // Copies every value into a fresh Builder, so a modified message can be built without
        // touching this one.
        DeviceNetworkInfo.Builder builder = new DeviceNetworkInfo.Builder();
        builder.state = state;
        builder.carrier_name = carrier_name;
        builder.mobile_country_code = mobile_country_code;
        builder.mobile_network_code = mobile_network_code;
        builder.iso_country_code = iso_country_code;
        builder.radio_access_technology = radio_access_technology;
        // Internal.copyOf gives the Builder its own mutable map. This message's map is
        // unmodifiable, and the Builder's map must accept new entries.
        builder.ip_config = Internal.copyOf("ip_config", ip_config);
        builder.use_vpn = use_vpn;
        builder.public_ip = public_ip;
        builder.city = city;
        builder.country = country;
        builder.location = location;
        // Unknown fields carry over, so a message rebuilt from this Builder encodes them again.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Each constant's number is its varint value on the wire under tag 1.
     */
    public enum NetworkState implements WireEnum {
        UNKNOWN(0),

        WWAN(1),

        WIFI(2),

        NOT_REACHABLE(3);

        /**
         * EnumAdapter maps wire numbers to constants through fromValue. When fromValue returns
         * null, the adapter raises EnumConstantNotFoundException, which the DeviceNetworkInfo
         * decoder catches.
         */
        public static final ProtoAdapter<DeviceNetworkInfo.NetworkState> ADAPTER = new EnumAdapter<DeviceNetworkInfo.NetworkState>(DeviceNetworkInfo.NetworkState.class) {
            @Override
            protected DeviceNetworkInfo.NetworkState fromValue(int value) {
                return DeviceNetworkInfo.NetworkState.fromValue(value);
            }
        };

        private final int value;

        NetworkState(int value) {
            this.value = value;
        }

        /**
         * Return the constant for {@code value} or null.
         */
        public static DeviceNetworkInfo.NetworkState fromValue(int value) {
            // Example: 2 gives WIFI, while 4 or -1 give null, so callers must handle null for any
            // number outside 0 to 3.
            switch (value) {
                case 0: return UNKNOWN;
                case 1: return WWAN;
                case 2: return WIFI;
                case 3: return NOT_REACHABLE;
                default: return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    /**
     * Nested message holding two optional doubles, with its own codec, builder and equality rules.
     * DeviceNetworkInfo embeds it under tag 12.
     */
    public static final class LocationCoordinate extends Message<DeviceNetworkInfo.LocationCoordinate, DeviceNetworkInfo.LocationCoordinate.Builder> {
        public static final ProtoAdapter<DeviceNetworkInfo.LocationCoordinate> ADAPTER = new LocationCoordinateAdapter();

        public static final Double DEFAULT_LONGITUDE = 0.0;

        /**
         * Both defaults refer to the same boxed Double 0.0. Neither is applied when a coordinate
         * is absent, so an unset value stays null.
         */
        public static final Double DEFAULT_LATITUDE = DEFAULT_LONGITUDE;

        private static final long serialVersionUID = 0L;

        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
                tag = 1
        )
        public final Double longitude;

        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
                tag = 2
        )
        public final Double latitude;

        public LocationCoordinate(Double longitude, Double latitude) {
            this(longitude, latitude, ByteString.EMPTY);
        }

        public LocationCoordinate(Double longitude, Double latitude, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.longitude = longitude;
            this.latitude = latitude;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof DeviceNetworkInfo.LocationCoordinate)) return false;
            DeviceNetworkInfo.LocationCoordinate o = (DeviceNetworkInfo.LocationCoordinate) other;
            // Comparison goes through Double.equals, so NaN equals NaN and 0.0 differs from -0.0,
            // unlike the == operator on primitive doubles.
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(longitude, o.longitude)
                    && Internal.equals(latitude, o.latitude);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                // With both coordinates null and an unknown-field hash h, the result is h times 37
                // times 37. A computed zero is simply recomputed on the next call.
                result = result * 37 + (longitude != null ? longitude.hashCode() : 0);
                result = result * 37 + (latitude != null ? latitude.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (longitude != null) builder.append(", longitude=").append(longitude);
            if (latitude != null) builder.append(", latitude=").append(latitude);
            // Uses the same ", name=value" trimming as the outer toString. With only latitude set
            // to 1.5, this gives "LocationCoordinate{latitude=1.5}".
            return builder.replace(0, 2, "LocationCoordinate{").append('}').toString();
        }

        @Override
        public DeviceNetworkInfo.LocationCoordinate.Builder newBuilder() {
            DeviceNetworkInfo.LocationCoordinate.Builder builder = new DeviceNetworkInfo.LocationCoordinate.Builder();
            builder.longitude = longitude;
            builder.latitude = latitude;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        /**
         * Mutable holder whose public fields and chained setters feed build(). It is also the
         * object the adapter's decode fills.
         */
        public static final class Builder extends Message.Builder<DeviceNetworkInfo.LocationCoordinate, DeviceNetworkInfo.LocationCoordinate.Builder> {
            public Double longitude;

            public Double latitude;

            public DeviceNetworkInfo.LocationCoordinate.Builder longitude(Double longitude) {
                this.longitude = longitude;
                return this;
            }

            public DeviceNetworkInfo.LocationCoordinate.Builder latitude(Double latitude) {
                this.latitude = latitude;
                return this;
            }

            @Override
            public DeviceNetworkInfo.LocationCoordinate build() {
                // buildUnknownFields gathers whatever addUnknownField or addUnknownFields
                // recorded, so unknown tags read by decode reach the built message.
                return new DeviceNetworkInfo.LocationCoordinate(longitude, latitude, super.buildUnknownFields());
            }
        }

        private static final class LocationCoordinateAdapter extends ProtoAdapter<DeviceNetworkInfo.LocationCoordinate> {
            public LocationCoordinateAdapter() {
                // LENGTH_DELIMITED means that when this message sits inside another, it is written
                // as a length prefix followed by its encoded bytes.
                super(FieldEncoding.LENGTH_DELIMITED, DeviceNetworkInfo.LocationCoordinate.class);
            }

            @Override
            public int encodedSize(DeviceNetworkInfo.LocationCoordinate value) {
                // Must count exactly what encode writes. A null coordinate adds nothing, and a set
                // one costs one key byte plus eight value bytes. For example, both set with no
                // unknown fields gives 9 + 9 = 18.
                return ProtoAdapter.DOUBLE.encodedSizeWithTag(1, value.longitude)
                        + ProtoAdapter.DOUBLE.encodedSizeWithTag(2, value.latitude)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, DeviceNetworkInfo.LocationCoordinate value) throws IOException {
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.longitude);
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.latitude);
                // Unknown fields are appended after the known ones, already in wire form.
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public DeviceNetworkInfo.LocationCoordinate decode(ProtoReader reader) throws IOException {
                DeviceNetworkInfo.LocationCoordinate.Builder builder = new DeviceNetworkInfo.LocationCoordinate.Builder();
                // The token from beginMessage pairs with endMessage below. nextTag returns -1 once
                // this message's bytes are used up.
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        // A repeated tag overwrites the earlier value, so the last occurrence
                        // wins.
                        case 1: builder.longitude(ProtoAdapter.DOUBLE.decode(reader)); break;
                        case 2: builder.latitude(ProtoAdapter.DOUBLE.decode(reader)); break;
                        default: {
                            // Unknown tags are read with the raw adapter for their wire type and
                            // kept. They survive into the built message, and encode writes them
                            // back.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                        }
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public DeviceNetworkInfo.LocationCoordinate redact(DeviceNetworkInfo.LocationCoordinate value) {
                // Coordinates are kept; only unknown fields are dropped.
                DeviceNetworkInfo.LocationCoordinate.Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * Follows the same pattern as LocationCoordinate.Builder. Fields start null except ip_config,
     * and nothing is checked until build() hands the values to the constructor.
     */
    public static final class Builder extends Message.Builder<DeviceNetworkInfo, DeviceNetworkInfo.Builder> {
        public DeviceNetworkInfo.NetworkState state;

        public String carrier_name;

        public String mobile_country_code;

        public String mobile_network_code;

        public String iso_country_code;

        public String radio_access_technology;

        public Map<String, String> ip_config;

        public Boolean use_vpn;

        public String public_ip;

        public String city;

        public String country;

        public DeviceNetworkInfo.LocationCoordinate location;

        public Builder() {
            // Starting with an empty mutable map lets decode merge entries with putAll without a
            // null check.
            ip_config = Internal.newMutableMap();
        }

        public DeviceNetworkInfo.Builder state(DeviceNetworkInfo.NetworkState state) {
            this.state = state;
            return this;
        }

        public DeviceNetworkInfo.Builder carrier_name(String carrier_name) {
            this.carrier_name = carrier_name;
            return this;
        }

        public DeviceNetworkInfo.Builder mobile_country_code(String mobile_country_code) {
            this.mobile_country_code = mobile_country_code;
            return this;
        }

        public DeviceNetworkInfo.Builder mobile_network_code(String mobile_network_code) {
            this.mobile_network_code = mobile_network_code;
            return this;
        }

        public DeviceNetworkInfo.Builder iso_country_code(String iso_country_code) {
            this.iso_country_code = iso_country_code;
            return this;
        }

        public DeviceNetworkInfo.Builder radio_access_technology(String radio_access_technology) {
            this.radio_access_technology = radio_access_technology;
            return this;
        }

        public DeviceNetworkInfo.Builder ip_config(Map<String, String> ip_config) {
            // Throws if the map is null or holds a null key or value. The caller's map itself is
            // stored, not copied, so changes to it before build() still show up; build() then
            // copies it.
            Internal.checkElementsNotNull(ip_config);
            this.ip_config = ip_config;
            return this;
        }

        public DeviceNetworkInfo.Builder use_vpn(Boolean use_vpn) {
            this.use_vpn = use_vpn;
            return this;
        }

        public DeviceNetworkInfo.Builder public_ip(String public_ip) {
            this.public_ip = public_ip;
            return this;
        }

        public DeviceNetworkInfo.Builder city(String city) {
            this.city = city;
            return this;
        }

        public DeviceNetworkInfo.Builder country(String country) {
            this.country = country;
            return this;
        }

        public DeviceNetworkInfo.Builder location(DeviceNetworkInfo.LocationCoordinate location) {
            this.location = location;
            return this;
        }

        @Override
        public DeviceNetworkInfo build() {
            // Every value, including the collected unknown fields, goes to the constructor, which
            // copies ip_config.
            return new DeviceNetworkInfo(state, carrier_name, mobile_country_code, mobile_network_code, iso_country_code, radio_access_technology, ip_config, use_vpn, public_ip, city, country, location, super.buildUnknownFields());
        }
    }

    private static final class DeviceNetworkInfoAdapter extends ProtoAdapter<DeviceNetworkInfo> {
        /**
         * Writes each map entry as a small embedded message, with the string key at tag 1 and the
         * string value at tag 2. One instance serves all calls.
         */
        private final ProtoAdapter<Map<String, String>> ip_config = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public DeviceNetworkInfoAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, DeviceNetworkInfo.class);
        }

        @Override
        public int encodedSize(DeviceNetworkInfo value) {
            // Must mirror encode field for field. Null fields contribute 0, and the total becomes
            // the length prefix when this message is nested.
            return DeviceNetworkInfo.NetworkState.ADAPTER.encodedSizeWithTag(1, value.state)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.carrier_name)
                    + ProtoAdapter.STRING.encodedSizeWithTag(3, value.mobile_country_code)
                    + ProtoAdapter.STRING.encodedSizeWithTag(4, value.mobile_network_code)
                    + ProtoAdapter.STRING.encodedSizeWithTag(5, value.iso_country_code)
                    + ProtoAdapter.STRING.encodedSizeWithTag(6, value.radio_access_technology)
                    + ip_config.encodedSizeWithTag(7, value.ip_config)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(8, value.use_vpn)
                    + ProtoAdapter.STRING.encodedSizeWithTag(9, value.public_ip)
                    + ProtoAdapter.STRING.encodedSizeWithTag(10, value.city)
                    + ProtoAdapter.STRING.encodedSizeWithTag(11, value.country)
                    + DeviceNetworkInfo.LocationCoordinate.ADAPTER.encodedSizeWithTag(12, value.location)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DeviceNetworkInfo value) throws IOException {
            // Fields are written in ascending tag order, each one skipped when null, and the
            // retained unknown bytes go last.
            DeviceNetworkInfo.NetworkState.ADAPTER.encodeWithTag(writer, 1, value.state);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.carrier_name);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.mobile_country_code);
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.mobile_network_code);
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.iso_country_code);
            ProtoAdapter.STRING.encodeWithTag(writer, 6, value.radio_access_technology);
            // Each map entry is emitted as a separate tag 7 record, and an empty map writes
            // nothing.
            ip_config.encodeWithTag(writer, 7, value.ip_config);
            ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.use_vpn);
            ProtoAdapter.STRING.encodeWithTag(writer, 9, value.public_ip);
            ProtoAdapter.STRING.encodeWithTag(writer, 10, value.city);
            ProtoAdapter.STRING.encodeWithTag(writer, 11, value.country);
            DeviceNetworkInfo.LocationCoordinate.ADAPTER.encodeWithTag(writer, 12, value.location);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DeviceNetworkInfo decode(ProtoReader reader) throws IOException {
            DeviceNetworkInfo.Builder builder = new DeviceNetworkInfo.Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            // An unrecognized enum number such as 7 makes fromValue return null
                            // and the adapter throw. The number is then kept as an unknown varint
                            // under tag 1, state keeps any earlier value, and re-encoding writes
                            // the 7 back.
                            builder.state(DeviceNetworkInfo.NetworkState.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.carrier_name(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.mobile_country_code(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.mobile_network_code(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.iso_country_code(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.radio_access_technology(ProtoAdapter.STRING.decode(reader)); break;
                    // Entries from every tag 7 record are merged into one map. A key seen twice
                    // keeps the later value.
                    case 7: builder.ip_config.putAll(ip_config.decode(reader)); break;
                    case 8: builder.use_vpn(ProtoAdapter.BOOL.decode(reader)); break;
                    case 9: builder.public_ip(ProtoAdapter.STRING.decode(reader)); break;
                    case 10: builder.city(ProtoAdapter.STRING.decode(reader)); break;
                    case 11: builder.country(ProtoAdapter.STRING.decode(reader)); break;
                    // If tag 12 appears more than once, only the last coordinate is kept. The
                    // nested decoder reads it within its own length prefix.
                    case 12: builder.location(DeviceNetworkInfo.LocationCoordinate.ADAPTER.decode(reader)); break;
                    default: {
                        // Unknown tags are read raw by their wire type and stored on the Builder,
                        // so they end up in unknownFields and encode emits them again.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the scope opened by beginMessage, so an enclosing decoder can continue
            // reading after this message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DeviceNetworkInfo redact(DeviceNetworkInfo value) {
            // No field is marked for redaction, so every known value is kept. Redaction only
            // redacts the nested location and drops unknown fields.
            DeviceNetworkInfo.Builder builder = value.newBuilder();
            if (builder.location != null) builder.location = DeviceNetworkInfo.LocationCoordinate.ADAPTER.redact(builder.location);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
