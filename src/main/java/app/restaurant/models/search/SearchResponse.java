/*
 * Pairs an integer code with a nested search response object; until set, the code reads 0 and the
 * response reads null.
 */
package app.restaurant.models.search;

public class SearchResponse {

    private int code;
    private SearchResponseResponse response;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public SearchResponseResponse getResponse() {
        return response;
    }

    public void setResponse(SearchResponseResponse response) {
        this.response = response;
    }
}
