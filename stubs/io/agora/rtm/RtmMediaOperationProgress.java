/*
 * Stand-in for Agora's RTM SDK (io.agora.rtm), whose messaging runs in a native engine against
 * Agora's servers: the progress of a media transfer (a type the listeners name; the stand-in reports none).
 */
package io.agora.rtm;

public class RtmMediaOperationProgress {
}
