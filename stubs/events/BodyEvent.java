// Stand-in for an SDK event type; only used as a listener parameter type.
package events;

public interface BodyEvent {}
