/*
 * Stand-in for Agora's RTM SDK (io.agora.rtm), whose messaging runs in a native engine against
 * Agora's servers: a file message (a type the listeners name; the stand-in sends none).
 */
package io.agora.rtm;

public class RtmFileMessage {
}
