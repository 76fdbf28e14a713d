/*
 * Holds a protocol-buffer message with two fields: an enum number at field 1, read through the
 * nested Structure enum, and a UTF-8 text at field 2. Wire bytes go through the static parser into
 * the stream-reading constructor, which fills the fields and keeps unrecognised tags as unknown
 * fields. writeTo and getSerializedSize both skip fields still at their defaults, so their skip
 * tests must agree. The text field lazily switches between String and ByteString as getters ask
 * for either form. Builder stages values and copies them into a new message in buildPartial, and
 * merging copies only non-default values.
 */
package com.liulishuo.lq.atlas;

import com.liulishuo.relocate.protobuf.AbstractMessage;
import com.liulishuo.relocate.protobuf.AbstractParser;
import com.liulishuo.relocate.protobuf.ByteString;
import com.liulishuo.relocate.protobuf.CodedInputStream;
import com.liulishuo.relocate.protobuf.CodedOutputStream;
import com.liulishuo.relocate.protobuf.Descriptors;
import com.liulishuo.relocate.protobuf.ExtensionRegistryLite;
import com.liulishuo.relocate.protobuf.GeneratedMessageV3;
import com.liulishuo.relocate.protobuf.Internal;
import com.liulishuo.relocate.protobuf.InvalidProtocolBufferException;
import com.liulishuo.relocate.protobuf.Message;
import com.liulishuo.relocate.protobuf.Parser;
import com.liulishuo.relocate.protobuf.ProtocolMessageEnum;
import com.liulishuo.relocate.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class SyllableStructure extends GeneratedMessageV3 implements SyllableStructureOrBuilder {
   private static final long serialVersionUID = 0L;
   public static final int STRUCTURE_FIELD_NUMBER = 1;
   /**
    * Raw enum number from the wire or the builder. It may be a number that matches no Structure
    * constant: getStructure reports that as UNRECOGNIZED, while getStructureValue and
    * serialization keep the number as is.
    */
   private int structure_;
   public static final int STRUCTURE_CN_FIELD_NUMBER = 2;
   /**
    * Holds either a String or a ByteString of the same text, starting as the empty string. It is
    * volatile so a form cached by one thread's getter is seen by other threads.
    */
   private volatile Object structureCn_;
   /**
    * Cache for isInitialized: -1 means not yet computed and 1 means true.
    */
   private byte memoizedIsInitialized;
   /**
    * Shared empty instance. toBuilder and mergeStructure compare against it by identity so they
    * can skip copying.
    */
   private static final SyllableStructure defaultInstance = new SyllableStructure();
   /**
    * Every parseFrom and parseDelimitedFrom overload delegates here, and parsePartialFrom runs the
    * stream-reading constructor.
    */
   private static final Parser<SyllableStructure> parser = new AbstractParser<SyllableStructure>() {
      @Override
      public SyllableStructure parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return new SyllableStructure(input, extensionRegistry);
      }
   };

   /**
    * Called only from Builder.buildPartial, which assigns the fields after this returns.
    */
   private SyllableStructure(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
   }

   private SyllableStructure() {
      this.memoizedIsInitialized = -1;
      this.structure_ = 0;
      this.structureCn_ = "";
   }

   @Override
   protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new SyllableStructure();
   }

   @Override
   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   // Reads fields until the end tag or a field that cannot be kept as unknown.
   private SyllableStructure(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      // Starting from this() means any field absent from the input keeps its default of 0 or the
      // empty string.
      this();
      Objects.requireNonNull(extensionRegistry);
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      boolean done = false;

      try {
         while(!done) {
            // Each tag packs field number and wire type as number*8+type. So 8 is field 1 as a
            // varint (1*8+0), 18 is field 2 as length-delimited (2*8+2), and 0 means the input has
            // ended.
            int tag = input.readTag();
            switch(tag) {
            case 0:
               done = true;
               break;
            case 8:
               // The number is stored with no range check, so a value such as 42 is kept here and
               // written back unchanged by writeTo.
               this.structure_ = input.readEnum();
               break;
            case 18:
               // Bytes that are not valid UTF-8 make this throw instead of being stored.
               this.structureCn_ = input.readStringRequireUtf8();
               break;
            default:
               // Other tags, such as field 3 or field 1 with a different wire type, are kept in
               // unknownFields. A false return, which comes from an end-group tag, stops the loop.
               if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                  done = true;
               }
               break;
            }
         }
      } catch (InvalidProtocolBufferException e) {
         // The partly filled message is attached so Builder.mergeFrom can still merge what was
         // read before the error.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
      } finally {
         // This runs on success and on failure alike, so even a partial message carries the
         // unknown fields read so far.
         this.unknownFields = unknownFields.build();
         this.makeExtensionsImmutable();
      }

   }

   public static final Descriptors.Descriptor getDescriptor() {
      return Gt3Binding.syllableStructureDescriptor;
   }

   @Override
   protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return Gt3Binding.syllableStructureFieldAccessorTable.ensureFieldAccessorsInitialized(SyllableStructure.class, SyllableStructure.Builder.class);
   }

   public int getStructureValue() {
      return this.structure_;
   }

   public Structure getStructure() {
      // valueOf returns null for numbers with no constant, so a stored 42 maps to UNRECOGNIZED
      // instead of null.
      Structure result = Structure.valueOf(this.structure_);
      return result == null ? Structure.UNRECOGNIZED : result;
   }

   public String getStructureCn() {
      // A ByteString is decoded to a String once and cached in the field, so later calls return
      // the String directly.
      Object ref = this.structureCn_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         this.structureCn_ = s;
         return s;
      }
   }

   public ByteString getStructureCnBytes() {
      // Mirrors getStructureCn: a String is encoded once and the ByteString is cached, which
      // writeTo and getSerializedSize then reuse.
      Object ref = this.structureCn_;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.structureCn_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   @Override
   public final boolean isInitialized() {
      // The message has no required fields, so the first call just records true.
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) {
         return true;
      } else if (isInitialized == 0) {
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   @Override
   public void writeTo(CodedOutputStream output) throws IOException {
      // Field 1 is written only when it differs from 0 (UNKNOWN), the default a reader restores,
      // so an UNKNOWN message writes no bytes for it.
      if (this.structure_ != Structure.UNKNOWN.getNumber()) {
         output.writeEnum(1, this.structure_);
      }

      // Empty text is skipped. Because this check calls getStructureCnBytes, it also caches the
      // ByteString form that writeString then uses.
      if (!this.getStructureCnBytes().isEmpty()) {
         writeString(output, 2, this.structureCn_);
      }

      // Unknown fields kept from parsing are written after the known ones, so unrecognised data
      // survives a round trip.
      this.unknownFields.writeTo(output);
   }

   @Override
   public int getSerializedSize() {
      // memoizedSize starts at -1. Once computed, the size is reused, because the built message
      // never changes.
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         // These skip tests must match writeTo exactly, or the computed size would disagree with
         // the bytes written. For example, structure 6 with empty text and no unknown fields gives
         // 1 tag byte plus 1 varint byte, a size of 2.
         if (this.structure_ != Structure.UNKNOWN.getNumber()) {
            size += CodedOutputStream.computeEnumSize(1, this.structure_);
         }

         if (!this.getStructureCnBytes().isEmpty()) {
            size += computeStringSize(2, this.structureCn_);
         }

         size += this.unknownFields.getSerializedSize();
         this.memoizedSize = size;
         return size;
      }
   }

   @Override
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof SyllableStructure)) {
         // An object of another class is passed to the superclass comparison instead of returning
         // false directly.
         return super.equals(obj);
      } else {
         SyllableStructure other = (SyllableStructure)obj;
         if (this.structure_ != other.structure_) {
            return false;
         } else if (!this.getStructureCn().equals(other.getStructureCn())) {
            return false;
         } else {
            return this.unknownFields.equals(other.unknownFields);
         }
      }
   }

   @Override
   public int hashCode() {
      // A value of 0 means the hash is not yet computed. A hash that itself comes out as 0 is
      // recomputed on every call but stays correct.
      if (this.memoizedHashCode != 0) {
         return this.memoizedHashCode;
      } else {
         int hash = 41;
         // The descriptor is mixed in first, then each field number followed by its value. These
         // are the same fields equals compares, so equal messages hash alike.
         hash = 19 * hash + getDescriptor().hashCode();
         hash = 37 * hash + 1;
         hash = 53 * hash + this.structure_;
         hash = 37 * hash + 2;
         hash = 53 * hash + this.getStructureCn().hashCode();
         hash = 29 * hash + this.unknownFields.hashCode();
         this.memoizedHashCode = hash;
         return hash;
      }
   }

   public static SyllableStructure parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return parser.parseFrom(data);
   }

   public static SyllableStructure parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parser.parseFrom(data, extensionRegistry);
   }

   public static SyllableStructure parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return parser.parseFrom(data);
   }

   public static SyllableStructure parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parser.parseFrom(data, extensionRegistry);
   }

   public static SyllableStructure parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return parser.parseFrom(data);
   }

   public static SyllableStructure parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parser.parseFrom(data, extensionRegistry);
   }

   /**
    * Stream variants convert errors through parseWithIOException. parseDelimitedFrom first reads a
    * varint length prefix and then parses only that many bytes.
    */
   public static SyllableStructure parseFrom(InputStream input) throws IOException {
      return GeneratedMessageV3.parseWithIOException(parser, input);
   }

   public static SyllableStructure parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseWithIOException(parser, input, extensionRegistry);
   }

   public static SyllableStructure parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(parser, input);
   }

   public static SyllableStructure parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(parser, input, extensionRegistry);
   }

   public static SyllableStructure parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageV3.parseWithIOException(parser, input);
   }

   public static SyllableStructure parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseWithIOException(parser, input, extensionRegistry);
   }

   @Override
   public Builder newBuilderForType() {
      return newBuilder();
   }

   public static Builder newBuilder() {
      // Starts from the default instance, which toBuilder turns into a fresh, empty Builder.
      return defaultInstance.toBuilder();
   }

   public static Builder newBuilder(SyllableStructure prototype) {
      // Copies the prototype's non-default fields onto an empty builder.
      return defaultInstance.toBuilder().mergeStructure(prototype);
   }

   @Override
   public Builder toBuilder() {
      // The identity check on the default instance skips a merge that would copy nothing.
      return this == defaultInstance ? new Builder() : (new Builder()).mergeStructure(this);
   }

   @Override
   protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
   }

   public static SyllableStructure getDefaultInstance() {
      return defaultInstance;
   }

   public static Parser<SyllableStructure> parser() {
      return parser;
   }

   @Override
   public Parser<SyllableStructure> getParserForType() {
      return parser;
   }

   @Override
   public SyllableStructure getDefaultInstanceForType() {
      return defaultInstance;
   }

   /**
    * Numbered constants for field 1. UNRECOGNIZED (-1) stands only for wire numbers outside 0 to 9
    * and has no number or descriptor of its own.
    */
   public static enum Structure implements ProtocolMessageEnum {
      UNKNOWN(0),
      ONE_VOWEL(1),
      CONSONANT_VOWEL(2),
      CLUSTER_VOWEL(3),
      VOWEL_CONSONANT(4),
      VOWEL_CLUSTER(5),
      CONSONANT_VOWEL_CONSONANT(6),
      CONSONANT_VOWEL_CLUSTER(7),
      CLUSTER_VOWEL_CONSONANT(8),
      CLUSTER_VOWEL_CLUSTER(9),
      UNRECOGNIZED(-1);

      public static final int UNKNOWN_VALUE = 0;
      public static final int ONE_VOWEL_VALUE = 1;
      public static final int CONSONANT_VOWEL_VALUE = 2;
      public static final int CLUSTER_VOWEL_VALUE = 3;
      public static final int VOWEL_CONSONANT_VALUE = 4;
      public static final int VOWEL_CLUSTER_VALUE = 5;
      public static final int CONSONANT_VOWEL_CONSONANT_VALUE = 6;
      public static final int CONSONANT_VOWEL_CLUSTER_VALUE = 7;
      public static final int CLUSTER_VOWEL_CONSONANT_VALUE = 8;
      public static final int CLUSTER_VOWEL_CLUSTER_VALUE = 9;
      /**
       * Lets generic protobuf code look up constants by number through forNumber.
       */
      private static final Internal.EnumLiteMap<Structure> valueMap = new Internal.EnumLiteMap<Structure>() {
         @Override
         public Structure findValueByNumber(int number) {
            return Structure.forNumber(number);
         }
      };
      /**
       * Cached result of values(), indexed by descriptor index in valueOf(EnumValueDescriptor).
       */
      private static final Structure[] valueArray;
      private final int value;

      @Override
      public final int getNumber() {
         // Throws for UNRECOGNIZED because -1 is not a real wire value. getStructureValue returns
         // the raw number instead.
         if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
         } else {
            return this.value;
         }
      }

      @Deprecated
      public static Structure valueOf(int value) {
         return forNumber(value);
      }

      /**
       * Returns null for any number outside 0 to 9, such as 10 or -1. getStructure maps that null
       * to UNRECOGNIZED.
       */
      public static Structure forNumber(int value) {
         switch(value) {
         case 0:
            return UNKNOWN;
         case 1:
            return ONE_VOWEL;
         case 2:
            return CONSONANT_VOWEL;
         case 3:
            return CLUSTER_VOWEL;
         case 4:
            return VOWEL_CONSONANT;
         case 5:
            return VOWEL_CLUSTER;
         case 6:
            return CONSONANT_VOWEL_CONSONANT;
         case 7:
            return CONSONANT_VOWEL_CLUSTER;
         case 8:
            return CLUSTER_VOWEL_CONSONANT;
         case 9:
            return CLUSTER_VOWEL_CLUSTER;
         default:
            return null;
         }
      }

      public static Internal.EnumLiteMap<Structure> internalGetValueMap() {
         return valueMap;
      }

      public final Descriptors.EnumValueDescriptor getValueDescriptor() {
         if (this == UNRECOGNIZED) {
            throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
         } else {
            // Relies on the constant order matching the descriptor's value order, so ordinal i
            // selects value i. Reordering the constants would break this mapping.
            return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.ordinal());
         }
      }

      public final Descriptors.EnumDescriptor getDescriptorForType() {
         return getDescriptor();
      }

      public static final Descriptors.EnumDescriptor getDescriptor() {
         // Structure is the first enum type (index 0) nested in the message descriptor.
         return (Descriptors.EnumDescriptor)SyllableStructure.getDescriptor().getEnumTypes().get(0);
      }

      public static Structure valueOf(Descriptors.EnumValueDescriptor desc) {
         if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
         } else {
            // An index of -1 maps to UNRECOGNIZED. Any other index selects the cached constant at
            // that position.
            return desc.getIndex() == -1 ? UNRECOGNIZED : valueArray[desc.getIndex()];
         }
      }

      private Structure(int value) {
         this.value = value;
      }

      static {
         // Filled once, after all the constants exist.
         valueArray = values();
      }
   }

   /**
    * Mutable staging area for a message. setStructureValue records a value and calls onChanged,
    * and buildPartial copies both fields into a new message, so later builder changes do not alter
    * messages already built.
    */
   public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements SyllableStructureOrBuilder {
      private int structure;
      /**
       * Holds a String or a ByteString, which buildPartial copies as is into the message's
       * structureCn_.
       */
      private Object structureCn;

      @Override
      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return Gt3Binding.syllableStructureFieldAccessorTable.ensureFieldAccessorsInitialized(SyllableStructure.class, Builder.class);
      }

      private Builder() {
         this.structure = 0;
         this.structureCn = "";
         this.maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessageV3.BuilderParent parent) {
         super(parent);
         this.structure = 0;
         this.structureCn = "";
         this.maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
         if (GeneratedMessageV3.alwaysUseFieldBuilders) {
         }

      }

      @Override
      public Descriptors.Descriptor getDescriptorForType() {
         return Gt3Binding.syllableStructureDescriptor;
      }

      @Override
      public SyllableStructure getDefaultInstanceForType() {
         return SyllableStructure.getDefaultInstance();
      }

      @Override
      public SyllableStructure build() {
         // isInitialized only ever returns true for this message, so the exception branch is not
         // reached.
         SyllableStructure result = this.buildPartial();
         if (!result.isInitialized()) {
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
         } else {
            return result;
         }
      }

      @Override
      public SyllableStructure buildPartial() {
         SyllableStructure result = new SyllableStructure(this);
         result.structure_ = this.structure;
         result.structureCn_ = this.structureCn;
         this.onBuilt();
         return result;
      }

      @Override
      public Builder clone() {
         return super.clone();
      }

      @Override
      public Builder setField(Descriptors.FieldDescriptor field, Object value) {
         return super.setField(field, value);
      }

      @Override
      public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
         return super.addRepeatedField(field, value);
      }

      @Override
      public Builder mergeFrom(Message other) {
         // Messages of the same type take the field-by-field path. Other messages fall back to
         // descriptor-driven merging.
         if (other instanceof SyllableStructure) {
            return this.mergeStructure((SyllableStructure)other);
         } else {
            super.mergeFrom(other);
            return this;
         }
      }

      public Builder mergeStructure(SyllableStructure other) {
         if (other == SyllableStructure.getDefaultInstance()) {
            return this;
         } else {
            // Only non-default values overwrite. A builder holding 3 keeps 3 when merged with a
            // structure of 0, and becomes 7 when merged with 7.
            if (other.structure_ != 0) {
               this.setStructureValue(other.getStructureValue());
            }

            if (!other.getStructureCn().isEmpty()) {
               // The raw String or ByteString is copied without decoding.
               this.structureCn = other.structureCn_;
               this.onChanged();
            }

            // Unknown fields are combined with the builder's own, not replaced.
            this.mergeUnknownFields(other.unknownFields);
            this.onChanged();
            return this;
         }
      }

      @Override
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         SyllableStructure parsedMessage = null;

         try {
            // The input is parsed into a temporary message and then merged, so fields already in
            // the builder stay unless the input sets non-default values.
            parsedMessage = SyllableStructure.parser.parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            // On a parse error, the partly read message is still merged in the finally block
            // before the cause is rethrown, so the builder keeps what was read up to the error.
            parsedMessage = (SyllableStructure)e.getUnfinishedMessage();
            throw e.unwrapIOException();
         } finally {
            if (parsedMessage != null) {
               this.mergeStructure(parsedMessage);
            }

         }

         return this;
      }

      @Override
      public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
         return super.mergeUnknownFields(unknownFields);
      }

      @Override
      public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
         return super.setUnknownFields(unknownFields);
      }

      public Builder setStructureValue(int value) {
         // Any int is stored with no range check. A number outside 0 to 9 later reads back as
         // UNRECOGNIZED from the built message's getStructure.
         this.structure = value;
         this.onChanged();
         return this;
      }
   }
}
