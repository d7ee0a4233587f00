/*
 * Turns exceptions escaping controllers into JSON responses. Spring picks the most specific
 * matching handler, so an unmatched route's NoHandlerFoundException goes to the first handler and
 * any other exception goes to the catch-all. Each handler builds a string map through
 * JsonResultUtil and passes it to getModelAndView, which wraps it in a Jackson JSON view.
 */
package com.we.core.web.exception;

import com.we.core.common.util.ExceptionUtil;
import com.we.core.web.util.JsonResultUtil;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.context.request.WebRequest;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.NoHandlerFoundException;
import org.springframework.web.servlet.view.json.MappingJackson2JsonView;

@ControllerAdvice
public class GlobalExcpetionHandler {

    /**
     * 统一异常处理
     * 
     * @throws NoHandlerFoundException
     */
    @ResponseBody
    @ExceptionHandler(value = NoHandlerFoundException.class)
    public ModelAndView allNoHandlerFoundExceptionHandler(HttpServletRequest request, NoHandlerFoundException ex)
            throws NoHandlerFoundException {
        // The code "302" is written into the JSON body only; this handler declares no response
        // status.
        Map<String, String> exceptionMap = JsonResultUtil.error(ExceptionUtil.getSimpleMessage(ex), "302");
        return getModelAndView(exceptionMap);
    }

    /**
     * The catch-all answers with HTTP 300 (Multiple Choices) and lets JsonResultUtil build the
     * body from the exception.
     */
    @ExceptionHandler(Exception.class)
    @ResponseStatus(HttpStatus.MULTIPLE_CHOICES)
    public ModelAndView handleException(Exception exception, WebRequest request) throws Exception {
        Map<String, String> exceptionMap = JsonResultUtil.toJsonMap(exception);
        return getModelAndView(exceptionMap);
    }

    /**
     * The view is created fresh on each call, so each request's error map stays in its own view;
     * the map becomes the view's static attributes and is rendered as the JSON body with an
     * otherwise empty model.
     */
    private ModelAndView getModelAndView(Map<String, String> exceptionMap) {
        ModelAndView modelAndView = new ModelAndView();
        MappingJackson2JsonView jsonView = new MappingJackson2JsonView();
        jsonView.setAttributesMap(exceptionMap);
        modelAndView.setView(jsonView);
        return modelAndView;
    }
}
