/*
 * Stand-in for Agora's RTM SDK (io.agora.rtm), whose messaging runs in a native engine against
 * Agora's servers: the options of a peer message (none of them changes how the stand-in relays it).
 */
package io.agora.rtm;

public class SendMessageOptions {
}
