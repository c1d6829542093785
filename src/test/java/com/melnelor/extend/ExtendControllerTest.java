/*
 * Drives the extend endpoints through MockMvc against a full Spring context and database, and
 * checks results by record id. Before each test the table is emptied and five fixture records are
 * posted through saveExtend, whose returned ids fill the id fields. The sortNo values 4, 3, 2, 1
 * and 0 of tplR3, r1Log, r2Msg, r1Msg and tplFree fix the descending order that the search
 * assertions rely on.
 */
package com.melnelor.extend;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.hamcrest.Matchers.contains;
import static org.springframework.http.MediaType.APPLICATION_JSON;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.jayway.jsonpath.JsonPath;
import com.melnelor.extend.services.ExtendService;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * 每个用例前存入五条记录: r1 的 msg 与 log, R2-Hello 的 msg, 无资源的 tpl, r3 的 tpl
 */
@SpringBootTest
@AutoConfigureMockMvc
class ExtendControllerTest {

    @Autowired
    private MockMvc mvc;

    @Autowired
    private ExtendService extendService;

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * The ids are generated at save time and differ on each run, so the assertions compare against
     * these fields rather than literal ids.
     */
    private String r1Msg, r1Log, r2Msg, tplFree, tplR3;

    @BeforeEach
    void saveRecords() throws Exception {
        // Empties the table first so each test sees exactly these five rows; without it, totals
        // such as 5 would grow from one test to the next.
        jdbc.update("delete from extend_type_entity");
        // ${none} gets no value in the executeFieldExp body, so it is replaced with nothing.
        r1Msg = save("""
            {"name":"hello","type":"msg","resourceId":"r1","resourceType":1,"sortNo":1,"extendValue":"Hi ${who}${none}!"}""");
        r1Log = save("""
            {"name":"audit","type":"log","resourceId":"r1","resourceType":1,"sortNo":3}""");
        // The resource id contains Hello, so the keyword search matches this record through
        // resourceId rather than through its name.
        r2Msg = save("""
            {"name":"other","type":"msg","resourceId":"R2-Hello","resourceType":2,"sortNo":2}""");
        // Has no resource, which makes it the one record getExtendByNameAndExt returns; its value
        // say hello makes it the third keyword match.
        tplFree = save("""
            {"name":"tpl","type":"tpl","extProperty1":"e1","sortNo":0,"extendValue":"say hello"}""");
        // Shares name tpl and extProperty1 e1 with tplFree but has a resource, so
        // getExtendByNameAndExt leaves it out; sortNo 4 puts it first in descending order.
        tplR3 = save("""
            {"name":"tpl","type":"tpl","resourceId":"r3","resourceType":1,"extProperty1":"e1","sortNo":4}""");
    }

    private ResultActions postJson(MockHttpServletRequestBuilder request, String json) throws Exception {
        return mvc.perform(request.contentType(APPLICATION_JSON).content(json));
    }

    private String save(String json) throws Exception {
        // saveExtend answers with the saved record as JSON, and its $.id is the id the record was
        // stored under.
        return JsonPath.read(postJson(post("/extend/saveExtend"), json).andReturn().getResponse().getContentAsString(), "$.id");
    }

    @Test
    void saveExtendUpdatesTheRecordOfTheGivenId() throws Exception {
        // Posting an existing id updates that row: the answer keeps the id, and the total stays at
        // 5.
        postJson(post("/extend/saveExtend"), "{\"id\":\"%s\",\"name\":\"renamed\"}".formatted(r1Msg))
            .andExpect(jsonPath("$.id").value(r1Msg));
        mvc.perform(get("/extend/getExtendById").param("extendId", r1Msg)).andExpect(jsonPath("$.name").value("renamed"));
        postJson(post("/extend/searchExtend"), "{}").andExpect(jsonPath("$.total").value(5));
    }

    @Test
    void getExtendByIdAnswersTheRecordOrNothing() throws Exception {
        mvc.perform(get("/extend/getExtendById").param("extendId", r1Log)).andExpect(jsonPath("$.name").value("audit"));
        // An unknown id gets an empty response body.
        mvc.perform(get("/extend/getExtendById").param("extendId", "unknown")).andExpect(content().string(""));
    }

    @Test
    void deleteExtendRemovesEachGivenRecord() throws Exception {
        // extendIds is comma-separated; afterwards the three remaining rows come back in sortNo
        // order 4, 2, 0.
        mvc.perform(post("/extend/deleteExtend").param("extendIds", r1Msg + "," + r1Log));
        postJson(post("/extend/searchExtend"), "{}").andExpect(jsonPath("$.rows[*].id").value(contains(tplR3, r2Msg, tplFree)));
    }

    @Test
    void searchExtendMatchesTheKeywordInAnyFieldBySortNoDescending() throws Exception {
        // HELLO matches, ignoring case, r2Msg by resourceId (sortNo 2), r1Msg by name (1) and
        // tplFree by extendValue (0); r1Log and tplR3 contain no hello.
        postJson(post("/extend/searchExtend"), "{\"keyword\":\"HELLO\"}")
            .andExpect(jsonPath("$.total").value(3))
            .andExpect(jsonPath("$.rows[*].id").value(contains(r2Msg, r1Msg, tplFree)));
    }

    @Test
    void searchExtendPagesAndCountsEveryMatch() throws Exception {
        // An empty keyword adds no filter. Page 2 of size 2 skips tplR3 and r1Log and returns the
        // next two rows, while total still counts all five.
        postJson(post("/extend/searchExtend"), "{\"keyword\":\"\",\"pageNo\":2,\"pageSize\":2}")
            .andExpect(jsonPath("$.total").value(5))
            .andExpect(jsonPath("$.rows[*].id").value(contains(r2Msg, r1Msg)));
    }

    @Test
    void searchExtendByResourceIdsKeepsToTheGivenResources() throws Exception {
        // r2Msg and tplFree lie outside r1 and r3, which leaves three rows in sortNo order 4, 3,
        // 1.
        postJson(post("/extend/searchExtendByResourceIds").param("resourceIds", "r1,r3"), "{}")
            .andExpect(jsonPath("$.total").value(3))
            .andExpect(jsonPath("$.rows[*].id").value(contains(tplR3, r1Log, r1Msg)));
    }

    @Test
    void executeFieldExpReplacesEachFieldWithItsValueOrNothing() throws Exception {
        // Loads r1Msg's extendValue by id and fills it from the JSON body: who becomes Ann, and
        // none, which the body lacks, becomes empty.
        postJson(post("/extend/executeFieldExp").param("guid", r1Msg), "{\"who\":\"Ann\"}").andExpect(content().string("Hi Ann!"));
        // For an unknown id the handler throws; MockMvc rethrows the exception wrapped, so the
        // message is checked on the root cause.
        assertThatThrownBy(() -> postJson(post("/extend/executeFieldExp").param("guid", "unknown"), "{}"))
            .hasRootCauseMessage("未找到[unknown]的模板信息");
    }

    @Test
    void remoteEndpointsSelectTheirRecords() throws Exception {
        // Type msg under r1 matches only r1Msg; r2Msg has the same type but a different resource.
        mvc.perform(get("/extend/getExtendByType").param("resourceId", "r1").param("type", "msg"))
            .andExpect(jsonPath("$[*].id").value(contains(r1Msg)));
        mvc.perform(get("/extend/getExtendByName").param("resourceId", "r1").param("name", "audit"))
            .andExpect(jsonPath("$[*].id").value(contains(r1Log)));
        mvc.perform(get("/extend/getExtendByNameAndExt").param("name", "tpl").param("extProperty", "e1"))
            .andExpect(jsonPath("$[*].id").value(contains(tplFree)));
    }

    @Test
    void getExtendByResourceFiltersByTypeOnlyWhenGiven() throws Exception {
        // Without type, both r1 records come back; resourceType 2 matches none because the r1
        // records have resourceType 1.
        mvc.perform(get("/extend/getExtendByResource").param("resourceId", "r1").param("resourceType", "1"))
            .andExpect(jsonPath("$.length()").value(2));
        mvc.perform(get("/extend/getExtendByResource").param("resourceId", "r1").param("resourceType", "1").param("type", "log"))
            .andExpect(jsonPath("$[*].id").value(contains(r1Log)));
        mvc.perform(get("/extend/getExtendByResource").param("resourceId", "r1").param("resourceType", "2"))
            .andExpect(jsonPath("$.length()").value(0));
    }

    @Test
    void serviceFindsMsgAndLogAndDeletesByIds() {
        // The msg and log lookups pick r1's two records; r3 has only a tpl record, so its log
        // lookup gives null.
        assertThat(extendService.getMsgExtendByResourceId("r1").getId()).isEqualTo(r1Msg);
        assertThat(extendService.getLogExtendByResourceId("r1").getId()).isEqualTo(r1Log);
        assertThat(extendService.getLogExtendByResourceId("r3")).isNull();
        extendService.deleteExtendByIds(List.of(r1Msg, tplR3));
        assertThat(extendService.getExtendById(r1Msg)).isNull();
        assertThat(extendService.getExtendById(tplR3)).isNull();
    }

    @Test
    void apiDocsListTheEndpointsUnderTheTag() throws Exception {
        // Ten paths: the five mappings of the remote interface plus saveExtend, getExtendById,
        // deleteExtend, searchExtend and executeFieldExp, so adding an endpoint changes this
        // count.
        mvc.perform(get("/v3/api-docs"))
            .andExpect(jsonPath("$.paths.length()").value(10))
            .andExpect(jsonPath("$.paths['/extend/executeFieldExp'].post.summary").value("脚本替换"))
            .andExpect(jsonPath("$.paths['/extend/getExtendByNameAndExt'].get.tags[0]").value("组件-扩展管理"));
    }
}
