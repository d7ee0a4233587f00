/*
 * Starts the web context from dispatcher-servlet.xml in a mock servlet environment and checks how
 * request errors become JSON bodies, and that the cache settings bean gets its values. Each test
 * builds a fresh MockMvc over the one autowired context. An unmapped path is expected to answer
 * status 200 with code "302", and a controller exception to answer status 300 with code "300".
 */
package com.we.core.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.we.core.web.config.CacheConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.context.WebApplicationContext;

@RunWith(SpringRunner.class)
@WebAppConfiguration
@ContextConfiguration("file:src/main/webapp/WEB-INF/dispatcher-servlet.xml")
public class WebAppTest {

    @Controller
    public static class ThrowingController {
        @GetMapping("/throw")
        public String fail() {
            // A NullPointerException built this way has no message, so
            // ExceptionUtil.getSimpleMessage falls back to the class's simple name, the "msg" the
            // second test expects.
            throw new NullPointerException();
        }
    }

    @Autowired
    private WebApplicationContext context;

    @Autowired
    private CacheConfig casConfig;

    private MockMvc mockMvc() {
        // Without this, the DispatcherServlet answers an unmapped path with a plain 404 instead of
        // throwing NoHandlerFoundException, so no JSON body would be produced.
        return MockMvcBuilders.webAppContextSetup(context)
                .addDispatcherServletCustomizer(servlet -> servlet.setThrowExceptionIfNoHandlerFound(true)).build();
    }

    @Test
    public void noHandlerAnswersCode302() throws Exception {
        mockMvc().perform(get("/nowhere")).andExpect(status().isOk())
                .andExpect(content().string("{\"msg\":\"No handler found for GET /nowhere\",\"code\":\"302\"}"));
    }

    @Test
    public void controllerExceptionAnswersStatus300() throws Exception {
        mockMvc().perform(get("/throw")).andExpect(status().isMultipleChoices())
                .andExpect(content().string("{\"msg\":\"NullPointerException\",\"code\":\"300\"}"));
    }

    @Test
    public void casConfigReadsConfigProperties() {
        // cacheTime is compared as an int array, while the other two settings are compared as
        // strings.
        assertArrayEquals(new int[] { 60, 300 }, casConfig.getCacheTime());
        assertEquals("1", casConfig.getSyncWaitTime());
        assertEquals("120", casConfig.getNullCacheTime());
    }
}
