// Stand-in for the ads SDK's client information, handed on unchanged.
package adclient;

public class ClientInfo {
}
