/*
 * Protobuf lite read interface for gateway events that declares no members beyond
 * MessageLiteOrBuilder.
 */
package gateway.v1;

public interface GatewayEvent extends com.google.protobuf.MessageLiteOrBuilder {

}
