// Stand-in for an SDK stream event type; only used as a StreamListener parameter type.
package stream;

public interface HeaderEvent {}
