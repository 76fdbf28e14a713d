// source: atlas.proto

package com.liulishuo.lq.atlas;

/**
 * Holds the file descriptor for the lq.atlas messages, built once in the static block. It also
 * holds a descriptor and a field accessor table for each message type, looked up by position,
 * which the message classes such as BellKnowledgePoint read.
 */
public final class Gt3Binding {
  /**
   * Only static members, so no instance is made.
   */
  private Gt3Binding() {}
  /**
   * The body is empty, so nothing is added to the registry.
   */
  public static void registerAllExtensions(
      com.liulishuo.relocate.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Casts to the lite registry so that both overloads share the same empty registration.
   */
  public static void registerAllExtensions(
      com.liulishuo.relocate.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.liulishuo.relocate.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Message type at position 0; BellKnowledgePoint returns it from getDescriptor.
   */
  static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
    internal_static_lq_atlas_BellKnowledgePoint_descriptor;
  static final 
    com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_lq_atlas_BellKnowledgePoint_fieldAccessorTable;
  static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
    internal_static_lq_atlas_UserMetric_descriptor;
  static final 
    com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_lq_atlas_UserMetric_fieldAccessorTable;
  /**
   * Message type at position 2; its table binds the accessors named ActivityId, Type and NodeId.
   */
  static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
    bellKnowledgePointRelationDescriptor;
  static final 
    com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
      bellKnowledgePointRelationFieldAccessorTable;
  static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
    syllableStructureDescriptor;
  static final 
    com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
      syllableStructureFieldAccessorTable;
  /**
   * Message type at position 4; its table binds KnowledgePoint and UserMetric.
   */
  static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
    DESCRIPTOR;
  static final 
    com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
      FIELD_ACCESSOR_TABLE;

  /**
   * Returns the file descriptor set in the static block; it is null only while that block is still
   * running.
   */
  public static com.liulishuo.relocate.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.liulishuo.relocate.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor, split into string chunks that are joined back together when the
    // descriptor is built.
    java.lang.String[] descriptorData = {
      "\n\013atlas.proto\022\010lq.atlas\"\024\n\022BellKnowledge" +
      "Point\"\014\n\nUserMetric\"\252\001\n\032BellKnowledgePoi" +
      "ntRelation\022\023\n\013activity_id\030\001 \001(\t\0227\n\004type\030" +
      "\002 \001(\0162).lq.atlas.BellKnowledgePointRelat" +
      "ion.Type\022\017\n\007node_id\030\003 \003(\t\"-\n\004Type\022\013\n\007UNK" +
      "NOWN\020\000\022\013\n\007PRIMARY\020\001\022\013\n\007DISPLAY\020\002\"\321\002\n\021Syl" +
      "lableStructure\0228\n\tstructure\030\001 \001(\0162%.lq.a" +
      "tlas.SyllableStructure.Structure\022\024\n\014stru" +
      "cture_cn\030\002 \001(\t\"\353\001\n\tStructure\022\013\n\007UNKNOWN\020" +
      "\000\022\r\n\tONE_VOWEL\020\001\022\023\n\017CONSONANT_VOWEL\020\002\022\021\n" +
      "\rCLUSTER_VOWEL\020\003\022\023\n\017VOWEL_CONSONANT\020\004\022\021\n" +
      "\rVOWEL_CLUSTER\020\005\022\035\n\031CONSONANT_VOWEL_CONS" +
      "ONANT\020\006\022\033\n\027CONSONANT_VOWEL_CLUSTER\020\007\022\033\n\027" +
      "CLUSTER_VOWEL_CONSONANT\020\010\022\031\n\025CLUSTER_VOW" +
      "EL_CLUSTER\020\t\"\177\n\033RetrievedBellKnowledgePo" +
      "int\0225\n\017knowledge_point\030\001 \001(\0132\034.lq.atlas." +
      "BellKnowledgePoint\022)\n\013user_metric\030\002 \001(\0132" +
      "\024.lq.atlas.UserMetricB&\n\026com.liulishuo.l" +
      "q.atlasB\nGt3BindingP\001b\006proto3"
    };
    // Built with an empty dependency array; this must happen before the lookups below, because
    // each of them calls getDescriptor().
    descriptor = com.liulishuo.relocate.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.liulishuo.relocate.protobuf.Descriptors.FileDescriptor[] {
        });
    // Positions 0 to 4 follow the order of message types inside descriptorData, so that order and
    // these indexes must change together.
    internal_static_lq_atlas_BellKnowledgePoint_descriptor =
      getDescriptor().getMessageTypes().get(0);
    internal_static_lq_atlas_BellKnowledgePoint_fieldAccessorTable = new
      com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_lq_atlas_BellKnowledgePoint_descriptor,
        new java.lang.String[] { });
    internal_static_lq_atlas_UserMetric_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_lq_atlas_UserMetric_fieldAccessorTable = new
      com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_lq_atlas_UserMetric_descriptor,
        new java.lang.String[] { });
    bellKnowledgePointRelationDescriptor =
      getDescriptor().getMessageTypes().get(2);
    // The names are the camel-case forms that the base class uses to find accessor methods by
    // reflection, so they must match the message class's getters and setters.
    bellKnowledgePointRelationFieldAccessorTable = new
      com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable(
        bellKnowledgePointRelationDescriptor,
        new java.lang.String[] { "ActivityId", "Type", "NodeId", });
    syllableStructureDescriptor =
      getDescriptor().getMessageTypes().get(3);
    syllableStructureFieldAccessorTable = new
      com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable(
        syllableStructureDescriptor,
        new java.lang.String[] { "Structure", "StructureCn", });
    DESCRIPTOR =
      getDescriptor().getMessageTypes().get(4);
    FIELD_ACCESSOR_TABLE = new
      com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable(
        DESCRIPTOR,
        new java.lang.String[] { "KnowledgePoint", "UserMetric", });
  }

}
