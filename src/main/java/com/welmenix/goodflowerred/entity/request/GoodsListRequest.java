/*
 * Gathers filter, sort and paging options for a goods listing and copies them into the inherited
 * params map in putParams. Only page and limit are put unconditionally. Each of the other nine
 * fields is added only when TextUtils.isEmpty finds it non-null and non-empty, so unset filters
 * are absent from the map rather than sent blank.
 */
package com.welmenix.goodflowerred.entity.request;

import android.text.TextUtils;

public class GoodsListRequest extends MapParamRequest {
    /*ctype   商品种类*/
    public String ctype;
    /**
     * Sort option; like the other filter fields, it is omitted from params when empty.
     */
    public String order;
    /*keyword	关键字*/
    public String keyword;
    /*是否热卖*/
    public String hot;
    /*是否最新*/
    public String news;
    /*商品类别*/
    public String cate_id;
    /*最多和最低价*/
    public String lprice;
    public String hprice;


    /**
     * Page number; it is put even when null or empty, unlike the filter fields.
     */
    public String page;
    /*每页返回条数*/
    public String limit;

    /**
     * The goods value is put under the key goods only when non-empty.
     */
    public String goods;

    /**
     * @param ctype   商品种类
     * @param keyword 关键字
     * @param page    第几页
     * @param limit   每页返回条数
     * @param hot     是否热卖
     */
    public GoodsListRequest(String ctype, String order, String keyword, String page, String limit, String hot, String news, String cate_id, String lprice, String hprice, String goods) {
        this.ctype = ctype;
        this.order = order;
        this.keyword = keyword;
        this.page = page;
        this.limit = limit;
        this.hot = hot;
        this.news = news;
        this.cate_id = cate_id;
        this.lprice = lprice;
        this.hprice = hprice;
        this.goods = goods;
    }

    @Override
    protected void putParams() {
        if (!TextUtils.isEmpty(ctype))
            params.put("ctype", ctype);
        if (!TextUtils.isEmpty(order))
            params.put("order", order);
        if (!TextUtils.isEmpty(keyword))
            params.put("keyword", keyword);
        // page and limit have no empty check. For example, ctype = "" with page = "1" yields a map
        // that has no ctype key but has page = "1".
        params.put("page", page);
        params.put("limit", limit);
        if (!TextUtils.isEmpty(hot))
            params.put("hot", hot);
        if (!TextUtils.isEmpty(news))
            params.put("news", news);
        if (!TextUtils.isEmpty(cate_id))
            params.put("cate_id", cate_id);
        if (!TextUtils.isEmpty(lprice))
            params.put("lprice", lprice);
        if (!TextUtils.isEmpty(hprice))
            params.put("hprice", hprice);
        if (!TextUtils.isEmpty(goods))
            params.put("goods", goods);

    }
}
