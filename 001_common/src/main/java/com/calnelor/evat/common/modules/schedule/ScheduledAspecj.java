/*
 * Wraps every method annotated with Spring's @Scheduled and decides on each call whether it runs,
 * by posting a task key to a remote on/off configuration endpoint. The key joins the application
 * name, the target class and the method name with underscores. A failed or empty lookup lets the
 * task run. A JSON reply whose onOff field does not pass the check skips the task.
 */
package com.calnelor.evat.common.modules.schedule;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.evat.common.constant.consist.CommonApiProperties;
import com.calnelor.evat.common.utils.HttpClientUtils;
import com.calnelor.evat.common.utils.SpringUtils;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 定时任务开关切面类
 *
 */
@Aspect
@Component
public class ScheduledAspecj {

    private static final Logger log = LoggerFactory.getLogger(ScheduledAspecj.class);

    @Autowired
    private CommonApiProperties commonApiProperties;

    /**
     * 获取定时注解方法
     */
    @Pointcut("@annotation(org.springframework.scheduling.annotation.Scheduled)")
    public void scheduled() {
    }

    /**
     * 定时任务开关切面：查询配置，开启或无配置时执行，关闭时不执行
     *
     * @return Object
     * @throws Throwable 异常
     *
     */
    @Around("scheduled()")
    public Object doAround(ProceedingJoinPoint joinPoint) throws Throwable {
        String className = joinPoint.getTarget().getClass().getName();
        String methodName = joinPoint.getSignature().getName();
        // The key has the form appName_className_methodName and is sent as the dictdetaNo field of
        // the request body.
        String dictdetaNo = SpringUtils.getAppName() + "_"+className + "_"+ methodName;
        log.info("获取到可能要执行的定时任务：{}",dictdetaNo);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("dictdetaNo", dictdetaNo);
        String result = null;
        try {
            // Lookup errors are only logged, which leaves result null, so the task falls through
            // to the default run below.
            result = HttpClientUtils.postJson(commonApiProperties.getBaseHost() + commonApiProperties.getQuerySchedulerOnOffConfig(), jsonObject.toJSONString());
        } catch (Exception e) {
            log.error("获取定时任务配置异常", e);
        }
        if (StringUtils.isEmpty(result)) {
            log.info("没有查到定时任务配置【默认执行】,任务ID:{}", dictdetaNo);
            return joinPoint.proceed();
        }
        // Parsing happens outside the try block, so a reply that is not JSON throws out of the
        // advice and the task does not run.
        JSONObject object = JSON.parseObject(result);
        Integer onOff = object.getInteger("onOff");
        if(NumberUtils.INTEGER_ONE==onOff){
            log.info("定时任务启动状态【正常执行】,任务ID:{}", dictdetaNo);
            return joinPoint.proceed();
        }else{
            log.info("定时任务关闭状态【不执行】,任务ID:{}", dictdetaNo);
            // A missing onOff also ends up here. Returning null means the scheduled method is
            // skipped for this trigger.
            return null;
        }
    }
}
