// source: intonation_feedback.proto

package com.liulishuo.lq.atlas;

/**
 * Holds the file descriptor for the intonation feedback messages and, for each of its two message
 * types, a descriptor and a reflection accessor table, all set once in the static block.
 */
public final class IntonationFeedbackProto {
  private IntonationFeedbackProto() {}
  /**
   * Empty body, so nothing is registered.
   */
  public static void registerAllExtensions(
      com.liulishuo.relocate.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.liulishuo.relocate.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.liulishuo.relocate.protobuf.ExtensionRegistryLite) registry);
  }
  static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
    internal_static_lq_atlas_IntonationHow_descriptor;
  static final 
    com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_lq_atlas_IntonationHow_fieldAccessorTable;
  static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
    DESCRIPTOR;
  static final 
    com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
      fieldAccessorTable;

  public static com.liulishuo.relocate.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.liulishuo.relocate.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor, stored as string chunks that are joined when it is built.
    java.lang.String[] descriptorData = {
      "\n\031intonation_feedback.proto\022\010lq.atlas\"\017\n" +
      "\rIntonationHow\"K\n\022IntonationFeedback\022\016\n\006" +
      "height\030\001 \001(\002\022%\n\004type\030\002 \001(\0132\027.lq.atlas.In" +
      "tonationHowB3\n\026com.liulishuo.lq.atlasB\027I" +
      "ntonationFeedbackProtoP\001b\006proto3"
    };
    // Built with no dependencies, before the lookups below that read from it.
    descriptor = com.liulishuo.relocate.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.liulishuo.relocate.protobuf.Descriptors.FileDescriptor[] {
        });
    // Position 0 in the file, the type IntonationHow reads for its descriptor and accessor table;
    // it has no field names.
    internal_static_lq_atlas_IntonationHow_descriptor =
      getDescriptor().getMessageTypes().get(0);
    internal_static_lq_atlas_IntonationHow_fieldAccessorTable = new
      com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_lq_atlas_IntonationHow_descriptor,
        new java.lang.String[] { });
    // Position 1 in the file; its table binds the accessors Height and Type by reflection.
    DESCRIPTOR =
      getDescriptor().getMessageTypes().get(1);
    fieldAccessorTable = new
      com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable(
        DESCRIPTOR,
        new java.lang.String[] { "Height", "Type", });
  }

}
