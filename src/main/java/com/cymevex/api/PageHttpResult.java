package com.cymevex.api;

/**
 * Envelope of a paged list: the HttpResult fields plus the pagination of the next page.
 */
public class PageHttpResult<T> extends HttpResult<T> {
    private Pagination pagination;

    public Pagination getPagination() {
        return pagination;
    }

    public static class Pagination {
        // url of the next page; its "page" query parameter is copied into page by the caller
        private String url;
        private String page;

        public String getUrl() {
            return url;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }
    }
}
