// Stand-in for the ads SDK's mediation adapter wrapper.
package ads;

public interface AdapterWrapper {
    void bind(RequestInfo request, ResponseInfo response);
}
